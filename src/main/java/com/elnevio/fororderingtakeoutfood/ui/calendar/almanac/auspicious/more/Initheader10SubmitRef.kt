/*
 * Hands each changed value to the adapter's submitList. A null or non-List value throws, and the
 * cast does not check the element types.
 */
package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

import com.elnevio.fororderingtakeoutfood.bean.DateData
import com.welsalia.base.arch.list.adapter.CommonAdapter

class Initheader10SubmitRef(private val receiver: CommonAdapter<DateData>) : DateCallback {
    override fun invoke(it: Any?) {
        receiver.submitList((it as List<DateData>))
    }
}
