package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

import com.elnevio.fororderingtakeoutfood.bean.DateData

class Initheader13SubmitRef(private val receiver: InitHeader13) : DateCallback {
    override fun invoke(it: Any?) {
        // The value must be a List<DateData>; a null fails the cast.
        receiver.submitList((it as List<DateData>))
    }
}
