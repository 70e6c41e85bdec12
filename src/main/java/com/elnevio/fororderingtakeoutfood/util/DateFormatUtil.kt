package com.elnevio.fororderingtakeoutfood.util

import com.elnevio.fororderingtakeoutfood.app.MyApplication
import com.welsalia.common.AhzyAccountHelper

object DateFormatUtil {

    /** Whether the app is the "test" channel's (its mine page opens the log pages). */
    @JvmStatic
    fun isTestChannel(): Boolean = AhzyAccountHelper.getChannel(MyApplication.instance) == "test"
}
