/*
 * Drives the mine tab of MainActivity (tab "4"). Entries are found by position: row i of the
 * binding root's first child, and the header's children 1 (name), 2 (login) and 3 (account).
 * Effects are read from started intents, toasts, the clipboard and the server module Mine, which
 * takes its newest version from a system property and records the feedback it receives. Writing
 * "test" into the app's CHANNEL meta-data makes the contact and update rows open log pages
 * instead. tearDown resets the static tab, the version property and Koin, so tests stay
 * independent.
 */
package com.elnevio.fororderingtakeoutfood.ui.fragment

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.di.NetClient
import com.elnevio.fororderingtakeoutfood.constant.AdConstants
import com.elnevio.fororderingtakeoutfood.ui.activity.LogInfoActivity
import com.elnevio.fororderingtakeoutfood.ui.activity.MainActivity
import com.elnevio.fororderingtakeoutfood.ui.calendar.CalenderFragment
import com.welsalia.base.util.FragmentContainerActivity
import com.welsalia.common.AhzyAccountHelper
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.mine.accountsetting.AccountSettingFragment
import com.welsalia.common.module.mine.feedback.FeedbackFragment
import com.welsalia.common.module.mine.httplog.HttpLogActivity
import com.welsalia.common.module.mine.privacylist.PrivacyListFragment
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.wechatloginpay.WechatSignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Mine

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest : PageTest() {

    @After
    fun tearDown() {
        MainActivity.selectedTab = "0"
        System.clearProperty(Mine.LATEST_VERSION)
        stopKoin()
    }

    /**
     * Runs every task posted to the main looper, including those the page posts while starting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The mine tab of MainActivity, with its page's rows (the binding's slots). */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * The tab must be chosen before the activity is built. Clearing the started activities
     * afterwards means opened() returns only intents caused by the test's clicks.
     */
    private fun openMine(): Pair<MainActivity, MineFragment> {
        MainActivity.selectedTab = "4"
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        shadowOf(activity).clearNextStartedActivities() // the lead page of the first start
        return activity to activity.supportFragmentManager.findFragmentByTag("tab4") as MineFragment
    }

    /** The launcher on another tab first, then on the mine tab. */
    private fun mineAfter(tab: Int, loaded: (MainActivity) -> Unit): Pair<MainActivity, MineFragment> {
        MainActivity.selectedTab = tab.toString()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        // Runs on the first tab so its requests or ads happen before the mine tab is shown.
        loaded(activity)
        activity.selectTab(4)
        idle()
        shadowOf(activity).clearNextStartedActivities()
        return activity to activity.supportFragmentManager.findFragmentByTag("tab4") as MineFragment
    }

    /**
     * Row 0 is the header. Rows 1 to 4 are contact, feedback, privacy and update, as the tests
     * click them.
     */
    private fun MineFragment.row(index: Int): View = (binding.root as ViewGroup).let { it.getChildAt(0) as ViewGroup }.getChildAt(index)

    private fun MineFragment.header() = (row(0) as ViewGroup).getChildAt(0) as ViewGroup

    /**
     * Pops the oldest unconsumed started intent, or null when there is none, which the signed-out
     * account click relies on.
     */
    private fun opened(activity: MainActivity) = shadowOf(activity).nextStartedActivity

    /**
     * Writes CHANNEL into the app's meta-data through the shadow package manager. It is called
     * before the page opens.
     */
    private fun setChannel(channel: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData.putString("CHANNEL", channel)
    }

    @Test
    fun notSignedInShowsLoginWhichOpensTheLoginPageAndAccountOnlyTips() {
        val (activity, mine) = openMine()
        val header = mine.header()
        assertEquals("未登录", (header.getChildAt(1) as android.widget.TextView).text)
        assertEquals(View.VISIBLE, header.getChildAt(2).visibility)
        // Signed out, the login button is visible and the account entry is hidden.
        assertEquals(View.GONE, header.getChildAt(3).visibility)
        assertEquals("v1.0", mine.binding.tvVersion.text)

        header.getChildAt(2).performClick()
        val login = opened(activity)
        assertEquals(WeChatLoginActivity::class.java.name, login.component!!.className)
        assertEquals(listOf("WECHAT", "QQ", "HUAWEI"), login.getStringArrayListExtra("login_channel_list"))

        // A signed-out click on the account entry only toasts, and nothing is started.
        header.getChildAt(3).performClick()
        assertEquals("未登录", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun loginPageSignsInAndTheTabShowsTheUserOnReturn() {
        val (activity, mine) = openMine()
        mine.header().getChildAt(2).performClick()
        // Builds the login page from the exact intent the tab started, so its channel list extra
        // is the one asserted above.
        val page = Robolectric.buildActivity(WeChatLoginActivity::class.java, opened(activity)).setup().get()
        WechatSignIn.signInNextForTest("Tom")
        page.binding.btnWechat.performClick()
        idle()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The header shows the new user only after the activity passes through pause and resume.
        controller.pause().resume()
        idle()
        assertEquals("Tom", (mine.header().getChildAt(1) as android.widget.TextView).text)
        assertEquals(View.GONE, mine.header().getChildAt(2).visibility)
    }

    @Test
    fun signedInShowsTheUserAndOpensAccountSettings() {
        val app = RuntimeEnvironment.getApplication()
        // Saved before the tab opens, so the header shows the user from the start.
        AhzyAccountHelper.saveUser(app, User("o1", "Tom", null))
        val (activity, mine) = openMine()
        val header = mine.header()
        assertEquals("Tom", (header.getChildAt(1) as android.widget.TextView).text)
        assertEquals(View.GONE, header.getChildAt(2).visibility)
        header.getChildAt(3).performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(FragmentContainerActivity::class.java.name, page.component!!.className)
        assertEquals(AccountSettingFragment::class.java.name, page.getStringExtra(FragmentContainerActivity.FRAGMENT))
    }

    @Test
    fun entriesCopyTheAddressAndOpenFeedbackPrivacyAndUpdate() {
        val (activity, mine) = openMine()
        mine.row(1).performClick()
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The contact row copies the view model's contact email to the clipboard and confirms with
        // a toast.
        assertEquals("support@example.com", clip.getItemAt(0).text)
        assertEquals("已复制邮箱地址", ShadowToast.getTextOfLatestToast())

        mine.row(2).performClick()
        assertEquals(FeedbackFragment::class.java.name, opened(activity).getStringExtra(FragmentContainerActivity.FRAGMENT))
        mine.row(3).performClick()
        val privacy = opened(activity)
        assertEquals(PrivacyListFragment::class.java.name, privacy.getStringExtra(FragmentContainerActivity.FRAGMENT))
        // The privacy page is opened with personalized_recommendation set to true.
        assertTrue(privacy.getBooleanExtra("personalized_recommendation", false))

        mine.row(4).performClick()
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun contactCopiesAnAddressWithCapitals() {
        val (activity, mine) = openMine()
        // The address is copied exactly as set, with its capitals kept.
        mine.getViewModel().contactEmail.value = "Support.Team@Example.COM"
        mine.row(1).performClick()
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("Support.Team@Example.COM", clip.getItemAt(0).text)
    }

    @Test
    fun theTestChannelOpensTheLogPagesInstead() {
        // In the test channel, rows 1 and 4 open the request and ad log activities instead of
        // copying or checking for updates.
        setChannel("test")
        val (activity, mine) = openMine()
        mine.row(1).performClick()
        assertEquals(HttpLogActivity::class.java.name, opened(activity).component!!.className)
        mine.row(4).performClick()
        assertEquals(LogInfoActivity::class.java.name, opened(activity).component!!.className)
    }

    @Test
    fun updateComparesTheServersLatestVersionWithTheAppsOwn() {
        val (activity, mine) = openMine()
        // hasNewVersion is null until the server answers, then false while the server's version is
        // not above the app's own v1.0.
        waitFor("the server's answer") { mine.getViewModel().hasNewVersion.value == false }
        click(mine.row(4))
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())

        // The server then reports 1.10. A pause and resume makes the tab ask again, and the update
        // row opens the market page for the app's package.
        System.setProperty(Mine.LATEST_VERSION, "1.10")
        controller.pause().resume()
        waitFor("a newer version") { mine.getViewModel().hasNewVersion.value == true }
        click(mine.row(4))
        assertEquals("market://details?id=${activity.packageName}", opened(activity).dataString)
    }

    @Test
    fun feedbackArrivesAtTheServerAndAnEmptyOneIsRefused() {
        val (activity, mine) = openMine()
        mine.row(2).performClick()
        val page = startedPage(activity, FragmentContainerActivity::class.java).get()
        idle()
        val send = findText(page.window.decorView, "提交")!!
        // An empty submission is refused with a toast and leaves the page open.
        send.performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        findView(page.window.decorView, EditText::class.java)!!.setText("希望增加夜宵券")
        send.performClick()
        // A non-empty one closes the page, and its text is the last feedback the server recorded.
        waitFor("the page closes") { page.isFinishing }
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertEquals("希望增加夜宵券", Mine.feedbacks.last())
    }

    @Test
    fun theRequestLogListsTheAppsRequestsNewestFirst() {
        setChannel("test")
        // Starting on the calendar tab makes its almanac day request go out before the mine tab's
        // version check.
        val (activity, mine) = mineAfter(0) { main ->
            val calendar = main.supportFragmentManager.findFragmentByTag("tab0") as CalenderFragment
            waitFor("the calendar's day") { calendar.viewModel.dayInfo.value != null }
        }
        waitFor("the version check") { mine.getViewModel().hasNewVersion.value != null }
        mine.row(1).performClick()
        val log = texts(startedPage(activity, HttpLogActivity::class.java).get().window.decorView)
        // The log lists newer requests first. The version check, sent later, must come before the
        // day request and not at index 0. On failure the message prints the list.
        val version = log.indexOfFirst { it.endsWith("GET 200 ${NetClient.serverUrl}app/version") }
        val day = log.indexOfFirst { it.contains("GET 200 ${NetClient.serverUrl}almanac/day?date=") }
        assertTrue(log.toString(), version in 1 until day)
    }

    @Test
    fun theAdLogShowsTheRewardedVideosStart() {
        setChannel("test")
        val (activity, mine) = mineAfter(3) { main ->
            ShadowDialog.getLatestDialog().dismiss() // the interstitial
            val redPacket = main.supportFragmentManager.findFragmentByTag("tab3") as RedPacketFragment
            (redPacket.binding.root as ViewGroup).getChildAt(2).performClick()
            idle()
        }
        mine.row(4).performClick()
        val list = startedPage(activity, LogInfoActivity::class.java).get().binding.rvLog
        // Measuring and laying out the list gives it bounds, so its rows are created and texts()
        // can read them.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val info = "ATAdInfo(placementId=${AdConstants.AdId.reward}, format=reward)"
        val log = texts(list)
        // Newest entries come first, so the earlier video start must sit below the video end
        // entry.
        assertTrue(log.toString(), log.indexOf("video start $info") > log.indexOf("video end $info, completed: true"))
    }
}
