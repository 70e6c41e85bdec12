package insets

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup

/**
 * Status bar helpers for a page: draw under a transparent status bar, dark status bar text, and
 * keep the content clear of the system bars. A null activity is ignored.
 */
object StatusBarUtil {

    @JvmStatic
    fun transparent(activity: Activity?) {
        val window = activity?.window ?: return
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    @JvmStatic
    fun translucent(activity: Activity?) = transparent(activity)

    @JvmStatic
    fun setTransparentStatusBar(activity: Activity?) = transparent(activity)

    @JvmStatic
    fun setLightMode(activity: Activity?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decorView = activity?.window?.decorView ?: return
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun setStatusBarLightMode(activity: Activity?) = setLightMode(activity)

    @JvmStatic
    fun setStatusBarTextIsBlack(activity: Activity?) = setLightMode(activity)

    /** The page content takes the system bars' insets as padding. */
    @JvmStatic
    fun fit(activity: Activity?) {
        val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.fitsSystemWindows = true
        content.requestApplyInsets()
    }

    @JvmStatic
    fun fitStatusBar(activity: Activity?) = fit(activity)

    @JvmStatic
    fun fitNavigationBar(activity: Activity?) = fit(activity)

    @JvmStatic
    fun setStatusBarPadding(activity: Activity?) = fit(activity)
}
