/*
 * For either kind the click only casts data to DateData, so it has no visible effect and throws
 * ClassCastException when data is another type. view1 and view2 are ignored.
 */
package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

import app.adapter.ViewPairWithDataCallback
import android.view.View
import com.elnevio.fororderingtakeoutfood.bean.DateData

// 日期点击回调，点击后不做处理
class DateItemClickListener(private val kind: Int) : ViewPairWithDataCallback<Any> {
    override fun onItemClick(view1: View, view2: View, data: Any) {
        when (kind) {
            0 -> {
                val dateData = data as DateData
            }

            else -> {
                val dateData = data as DateData
            }
        }
    }
}
