/*
 * Activity extensions that colour the status bar, or make it transparent with the content laid out
 * beneath it, and switch its icon tint.
 */
package app.window

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * [color]设置状态栏颜色
 */
fun Activity.setImmersive(color: Int) {
    val window = this.window
    // Translucent status would override statusBarColor, so it is cleared, and drawing system bar
    // backgrounds is needed for the colour to take effect.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = if (color!=0){
        color
    }else {
        // 如果 color 为 0，则让根视图延伸到状态栏下方，状态栏透明
        val decorView = this.window.decorView
        // This assignment replaces every existing visibility flag, so a light-status-bar flag set
        // earlier is dropped; call setDarkMode afterwards.
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        Color.TRANSPARENT
    }

}

/**
 * [isDark]
 * True 状态栏文字和图标为深色
 * False 状态栏文字和图标为浅色
 */
@JvmOverloads
fun Activity.setDarkMode(isDark: Boolean = false) {
    val oldFlags = window.decorView.systemUiVisibility
    val newFlags: Int = if (isDark) {
        oldFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        // Clearing only the light-status-bar bit keeps the layout flags that setImmersive set.
        oldFlags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
    window.decorView.systemUiVisibility = newFlags
}
