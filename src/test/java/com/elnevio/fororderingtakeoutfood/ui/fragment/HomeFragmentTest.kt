/*
 * Launches MainActivity on its home tab and checks that the server's goods are listed with a
 * struck-through original price and an unstruck unit price. Clicking a good opens VipFragment with
 * that good's id chosen, and the takeout entry opens VipFragment as well.
 */
package com.elnevio.fororderingtakeoutfood.ui.fragment

import android.graphics.Paint
import com.elnevio.fororderingtakeoutfood.ui.activity.MainActivity
import com.welsalia.base.util.FragmentContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : PageTest() {

    @After
    fun firstTabAgain() {
        // selectedTab is static on MainActivity, so it is reset to keep later tests starting on
        // the first tab.
        MainActivity.selectedTab = "0"
    }

    @Test
    fun homeTabShowsTheGoodsAndAGoodOpensTheVipPageOnIt() {
        // Set before the activity is built, so launch opens the fragment tagged tab1.
        MainActivity.selectedTab = "1"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag("tab1") as HomeFragment
        // the first three goods of the server: 20, 60 and 240 yuan of coupons
        waitFor("goods shown") { texts(home.requireView()).containsAll(listOf("20.0", "60.0", "240.0")) }
        assertTrue(texts(home.requireView()).contains("单价：27.0元"))
        // the original price is struck through, the price paid is not
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, findText(home.requireView(), "60.0")!!.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
        assertEquals(0, findText(home.requireView(), "单价：27.0元")!!.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)

        click(findText(home.requireView(), "60.0")!!)
        val vip = startedPage(main, FragmentContainerActivity::class.java).get()
        val page = vip.supportFragmentManager.fragments.single() as VipFragment
        // The good showing 60.0 is passed on as goodId 2, and the VIP page's view model then
        // selects that id.
        assertEquals(2L, page.requireArguments().getLong("goodId"))
        waitFor("the clicked good chosen") { page.viewModel.selectGood.value?.goodInfo?.id == 2L }

        click(findText(home.requireView(), "外卖")!!)
        val entry = startedPage(main, FragmentContainerActivity::class.java).get()
        assertTrue(entry.supportFragmentManager.fragments.single() is VipFragment)
    }
}
