// Stand-in for the maker's login module (com.welsalia.common): the base login page and checkLogin.
package com.welsalia.common.module.wechatlogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.welsalia.common.AhzyAccountHelper

/** The maker's login page: checkLogin opens its WeChat login page when no user is signed in. */
open class AhzyLoginActivity : AppCompatActivity() {

    companion object {
        /**
         * Runs onLogin at once when a user is signed in. Otherwise opens the login page: through
         * the launcher when there is one (its callback gets the page's result), else as a new page.
         */
        @JvmStatic
        fun checkLogin(launcher: ActivityResultLauncher<Intent>?, context: Context, onLogin: () -> Unit) {
            if (AhzyAccountHelper.isLogin(context)) {
                onLogin()
                return
            }
            val intent = Intent(context, WeChatLoginActivity::class.java)
            when {
                launcher != null -> launcher.launch(intent)
                context is Activity -> context.startActivity(intent)
                else -> context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}
