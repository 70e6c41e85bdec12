package insets

import android.app.Activity
import android.view.ViewGroup
import app.window.setDarkMode
import app.window.setImmersive

/**
 * Status bar helpers for a page: draw under a transparent status bar, dark status bar text (both
 * through app.window), and keep the content clear of the system bars. A null activity is ignored.
 */
object StatusBarUtil {

    @JvmStatic
    fun transparent(activity: Activity?) {
        activity?.setImmersive(0)
    }

    @JvmStatic
    fun translucent(activity: Activity?) = transparent(activity)

    @JvmStatic
    fun setTransparentStatusBar(activity: Activity?) = transparent(activity)

    @JvmStatic
    fun setLightMode(activity: Activity?) {
        activity?.setDarkMode(true)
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
