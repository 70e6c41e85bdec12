// Stand-in for the maker's login module: its WeChat login page (activity_login) on WechatSignIn.
package com.welsalia.common.module.wechatlogin

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.service.WechatLoginProvider
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.databinding.ActivityLoginBinding
import com.welsalia.common.AhzyAccountHelper
import com.welsalia.common.WechatLoginHelper
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.wechatloginpay.WechatSignIn
import kotlinx.coroutines.launch

/**
 * The login page (activity_login). It offers the channels of the extra "login_channel_list"
 * (all when absent); a WeChat login stores the user and closes the page with RESULT_OK.
 */
class WeChatLoginActivity : AhzyLoginActivity() {

    /** The WeChat sign-in (WeChat's SDK and the maker's login server). */
    var loginProvider: WechatLoginProvider = WechatSignIn

    lateinit var binding: ActivityLoginBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.onClickListener = this
        val channels = intent.getStringArrayListExtra("login_channel_list")
        binding.btnWechat.visibility =
            if (channels == null || LoginChannel.WECHAT.name in channels) View.VISIBLE else View.GONE
    }

    fun loginWechat() {
        val callback = object : WechatLoginHelper.Callback {
            override fun onLoginResult(success: Boolean, result: Pair<WxTokenBean, WxUserInfoBean>?, code: Int, error: Throwable?) {
                val profile = result?.second
                if (!success || profile == null) {
                    Toast.makeText(this@WeChatLoginActivity, "登录失败", Toast.LENGTH_SHORT).show()
                    return
                }
                AhzyAccountHelper.saveUser(this@WeChatLoginActivity, User(profile.openid, profile.nickname, profile.headimgurl))
                Toast.makeText(this@WeChatLoginActivity, "登录成功", Toast.LENGTH_SHORT).show()
                setResult(RESULT_OK)
                finish()
            }
        }
        lifecycleScope.launch {
            loginProvider.loginWithWechat(this@WeChatLoginActivity, "", 30f, "", callback)
        }
    }
}
