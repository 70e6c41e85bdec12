package com.welsalia.common.module.wechatlogin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.welsalia.common.AhzyAccountHelper
import com.welsalia.wechatloginpay.WechatSignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun notSignedInCheckLoginOpensTheLoginPageAndTheStandInRefuses() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var ran = false
        AhzyLoginActivity.checkLogin(null, host, { ran = true })
        assertFalse(ran)
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(WeChatLoginActivity::class.java.name, opened.component!!.className)

        val page = Robolectric.buildActivity(WeChatLoginActivity::class.java, opened).setup().get()
        page.binding.btnWechat.performClick()
        idle()
        assertFalse(page.isFinishing)
        assertNull(AhzyAccountHelper.getUser(page))
    }

    @Test
    fun aTestsSignInStoresTheUserThenCheckLoginRunsAtOnce() {
        val intent = Intent().putStringArrayListExtra("login_channel_list", arrayListOf("WECHAT", "QQ"))
        val page = Robolectric.buildActivity(WeChatLoginActivity::class.java, intent).setup().get()
        WechatSignIn.signInNextForTest("Tom")
        page.binding.btnWechat.performClick()
        idle()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("Tom", AhzyAccountHelper.getUser(page)!!.nickName)

        var ran = false
        AhzyLoginActivity.checkLogin(null, page, { ran = true })
        assertTrue(ran)
        assertNull(shadowOf(page).nextStartedActivity)
    }
}
