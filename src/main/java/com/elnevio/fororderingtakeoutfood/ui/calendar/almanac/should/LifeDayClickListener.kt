package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.should

import android.os.Bundle
import android.view.View

import app.adapter.ViewPairWithDataCallback

import com.elnevio.fororderingtakeoutfood.bean.ItemDay
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.AuspiciousDayFragment

/**
 * A type of [ViewPairWithDataCallback] that opens the auspicious day page for the clicked day.
 *
 * @property fragment The tracked [ShouldFragment] instance.
 */
class LifeDayClickListener(val fragment: ShouldFragment) : ViewPairWithDataCallback<ItemDay> {
    /**
     * Called when an item in a list is pressed.
     *
     * @param itemView The item view.
     * @param view The pressed view.
     * @param t The day bound to the item.
     */
    override fun onItemClick(itemView: View, view: View, t: ItemDay) {
        // The opened page must read these exact key strings. A key renamed on only one side
        // arrives there as absent.
        val bundle = Bundle().apply {
            // auspiciousDay is read when the item is pressed, so the bundle carries its value at
            // that moment.
            putParcelable("should_auspicious_day", fragment.viewModel.shouldDay)
            putParcelable("should_auspicious_day_text", t)
        }
        // Redirect to the almanac page
        AuspiciousDayFragment.Launcher.start(fragment, bundle)
    }
}
