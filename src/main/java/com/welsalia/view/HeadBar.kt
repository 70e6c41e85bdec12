/*
 * A title bar that inflates its layout into itself and reads its XML attributes once in init into
 * private fields. Those fields set the title text, colour and alignment, the back icon and whether
 * it is shown, and an optional top padding equal to the status bar height plus 10dp. The
 * right-hand area starts hidden and becomes visible only when setRightIcon or setRightText is
 * called. Each setter hands the matching child view to a caller lambda. Back clicks go to
 * HeadBarBackClickListener, which checks onBackClickListener at click time.
 */
package com.welsalia.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.welsalia.view.databinding.LayoutHeadBarBinding

class HeadBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    private var title = ""
    private var titleColor = Color.BLACK
    private var backIconResId = R.drawable.ic_back_black
    private var statusBarPadding = true
    private var showBack = true
    private var titleCentered = true
    /**
     * Inflating with attachToRoot true adds the layout as a child of this FrameLayout; init is
     * where it is first accessed.
     */
    private val bindingLazy = lazy {
        LayoutHeadBarBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val binding get() = bindingLazy.value
    /**
     * The back click listener reads this field. While it is null, a click finishes the hosting
     * Activity instead.
     */
    @JvmField
    internal var onBackClickListener: (() -> Unit)? = null

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.HeadBar).run {
                title = getString(R.styleable.HeadBar_head_title) ?: ""
                titleColor = getColor(R.styleable.HeadBar_title_color, Color.BLACK)
                // If the attribute is missing, the drawable already set on this field is kept.
                backIconResId = getResourceId(R.styleable.HeadBar_iv_back, backIconResId)
                showBack = getBoolean(R.styleable.HeadBar_show_back, true)
                statusBarPadding = getBoolean(R.styleable.HeadBar_padding_status, true)
                titleCentered = getBoolean(R.styleable.HeadBar_title_is_center, true)
                // This frees the TypedArray, so every attribute must be read before this line.
                recycle()
            }
        }
        if (statusBarPadding) {
            val statusBarHeightDefault = 24f
            // This lookup returns 0 when the system has no such dimension, which selects the
            // fallback below.
            val resourceId = context.resources.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android",
            )
            val statusBarHeightPx = if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId).toFloat()
            } else {
                // This fallback is used as a pixel count as it stands, with no density scaling.
                statusBarHeightDefault
            }
            // 10dp converted to pixels, added below the status bar height
            val marginPx = 10 * context.resources.displayMetrics.density
            val add = statusBarHeightPx + marginPx
            // Rounds to the nearest pixel. For example, a 63px status bar plus 10 × 2.625 =
            // 26.25px gives 89.25, plus 0.5, which truncates to 89.
            val pixelSize = (add + 0.5f).toInt()
            // Only the top padding is replaced; the left, right and bottom padding from XML or
            // style are kept.
            setPadding(paddingLeft, pixelSize, paddingRight, paddingBottom)
        }
        if (showBack) {
            binding.flBack.visibility = View.VISIBLE
        } else {
            binding.flBack.visibility = View.GONE
        }
        // The right area stays GONE until one of the right-side setters makes it visible.
        binding.llRight.visibility = View.GONE
        binding.flBack.setOnClickListener(HeadBarBackClickListener(this))
        setTitle { textView: TextView ->
            textView.text = title
            textView.setTextColor(titleColor)
            // For a non-centred title, the text is left-aligned, not start-aligned, so it does not
            // flip in right-to-left layouts.
            textView.gravity = if (titleCentered) Gravity.CENTER else Gravity.CENTER_VERTICAL or Gravity.LEFT
        }
        setBackIcon {
            it.setImageResource(backIconResId)
        }
    }

    fun setBackIcon(backIconSetting: (ImageView) -> Unit) {
        binding.ivBack.run {
            backIconSetting.invoke(this)
        }
    }

    /**
     * A non-null listener replaces the default finish behaviour. This method cannot clear it back
     * to null.
     */
    fun setOnBackClickListener(onBackClickListener: () -> Unit) {
        this.onBackClickListener = onBackClickListener
    }

    fun setRightIcon(rightIconSetting: (ImageView) -> Unit) {
        binding.llRight.visibility = View.VISIBLE
        binding.ivRight.visibility = View.VISIBLE
        binding.ivRight.run {
            rightIconSetting.invoke(this)
        }
    }

    fun setRightText(rightTextSetting: (TextView) -> Unit) {
        binding.llRight.visibility = View.VISIBLE
        binding.tvRight.visibility = View.VISIBLE
        binding.tvRight.run {
            rightTextSetting.invoke(this)
        }
    }

    fun setTitle(titleSetting: (TextView) -> Unit) {
        binding.tvTitle.run {
            titleSetting.invoke(this)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
