package com.elnevio.fororderingtakeoutfood.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.splash.SplashAdLoader
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.constant.AdConstants
import com.elnevio.fororderingtakeoutfood.databinding.ActivityMainBinding
import com.elnevio.fororderingtakeoutfood.ui.calendar.CalenderFragment
import com.elnevio.fororderingtakeoutfood.ui.fragment.HomeFragment
import com.elnevio.fororderingtakeoutfood.ui.fragment.NearbyFoodFragment
import com.elnevio.fororderingtakeoutfood.ui.fragment.MineFragment
import com.elnevio.fororderingtakeoutfood.ui.fragment.RedPacketFragment
import com.elnevio.fororderingtakeoutfood.viewmodel.LeadViewModel
import com.welsalia.topon.module.splash.TopOnSplashAdActivity

/**
 * The launcher: hosts the app's tab pages above the tab bar of activity_main. A page is made on
 * its tab's first selection and then kept (hidden while another tab shows).
 */
class MainActivity : AppCompatActivity() {

    companion object {
        /** The tab to show (its index, as text); CalenderFragment's binding sets it before it leaves. */
        var selectedTab: String = "0"
    }

    /** The index of the selected tab; the binding marks that tab as selected. */
    val tabIndex = MutableLiveData<Int>()

    /**
     * The pages, in the order of the tab bar: calendar, home, nearby food, red packet, mine.
     * Each page's fragment goes in its slot; an empty slot shows nothing.
     */
    private val pages: List<(() -> Fragment)?> = listOf(
        ::CalenderFragment, // calendar
        ::HomeFragment, // home
        ::NearbyFoodFragment, // nearby food
        ::RedPacketFragment, // red packet
        ::MineFragment, // mine
    )

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.page = this
        binding.lifecycleOwner = this
        if (savedInstanceState == null) {
            // the first start shows the lead page over the tabs (and preloads the splash ad for the
            // next start), a later one the splash ad
            if (LeadViewModel.isFirst(this)) {
                startActivity(Intent(this, LeadActivity::class.java))
                SplashAdLoader.SplashPreloader.preload(this, AdConstants.AdId.splash)
            } else {
                startActivity(Intent(this, TopOnSplashAdActivity::class.java)
                    .putExtra(TopOnSplashAdActivity.PLACEMENT_ID, AdConstants.AdId.splash))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        selectTab(selectedTab.toIntOrNull() ?: 0)
    }

    fun selectTab(index: Int) {
        selectedTab = index.toString()
        tabIndex.value = index
        val tag = "tab$index"
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.filter { it.tag != tag }.forEach { transaction.hide(it) }
        val page = supportFragmentManager.findFragmentByTag(tag)
        if (page != null) {
            transaction.show(page)
        } else {
            pages[index]?.let { transaction.add(R.id.fl_container, it(), tag) }
        }
        transaction.commit()
    }
}
