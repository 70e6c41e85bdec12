/*
 * Receives a title, an image resource and a text as extras set by start. It copies them into the
 * view model's LiveData for the layout and shows the tip interstitial.
 */
package com.elnevio.fororderingtakeoutfood.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.constant.AdConstants
import com.elnevio.fororderingtakeoutfood.databinding.ActivityTipBinding
import com.elnevio.fororderingtakeoutfood.util.AdUtil
import com.elnevio.fororderingtakeoutfood.viewmodel.TipViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A tip page (activity_tip): a title in the head bar, an image and a text; an interstitial ad over it. */
class TipActivity : AppCompatActivity() {

    private val viewModel: TipViewModel by viewModel()

    lateinit var binding: ActivityTipBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tip)
        binding.lifecycleOwner = this
        binding.onClickListener = this
        binding.viewModel = viewModel
        viewModel.tipTitle.value = intent.getStringExtra(TITLE)
        // Each creation copies the extras again, so a recreated page shows the same tip; a missing
        // image extra yields 0.
        viewModel.tipImageRes.value = intent.getIntExtra(IMAGE_RES, 0)
        viewModel.tipText.value = intent.getStringExtra(TEXT)
        // This runs in every onCreate, so the interstitial is requested again when the page is
        // recreated.
        AdUtil.showInterAd(this, AdConstants.interAdTip)
    }

    companion object {
        private const val TITLE = "tipTitle"
        private const val IMAGE_RES = "tipImageRes"
        private const val TEXT = "tipText"

        /**
         * The keys are private, so this helper is how callers fill the three extras that onCreate
         * reads.
         */
        fun start(context: Context, title: String, imageRes: Int, text: String) {
            context.startActivity(
                Intent(context, TipActivity::class.java)
                    .putExtra(TITLE, title).putExtra(IMAGE_RES, imageRes).putExtra(TEXT, text)
            )
        }
    }
}
