package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

import com.elnevio.fororderingtakeoutfood.bean.DateData

class Initheader10SubmitRef(private val receiver: InitHeader10) : DateCallback {
    override fun invoke(it: Any?) {
        // The value must be a List<DateData>; a null fails the cast.
        receiver.submitList((it as List<DateData>))
    }
}
