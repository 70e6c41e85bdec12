package com.elnevio.fororderingtakeoutfood.util

import com.elnevio.fororderingtakeoutfood.app.MyApplication
import com.welsalia.common.AhzyAccountHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatUtil {

    /** Whether the app is the "test" channel's (its mine page opens the log pages). */
    @JvmStatic
    fun isTestChannel(): Boolean = AhzyAccountHelper.getChannel(MyApplication.instance) == "test"

    /** A part of the time: 13 its year, 14 its month (1-12), 15 its day of month; null for others. */
    fun format(time: Long, part: Int): String? = when (part) {
        13 -> "yyyy"
        14 -> "M"
        15 -> "d"
        else -> null
    }?.let { SimpleDateFormat(it, Locale.CHINA).format(Date(time)) }
}
