package com.elnevio.fororderingtakeoutfood.bean

/**
 * A day cell of a month grid on the auspicious days page: its day of month, lunar month and day,
 * its month (0 = January), how far its month is from the grid's month (0: a day of that month)
 * and whether it is a lucky day for the chosen thing to do.
 */
data class DateData(
    val timeInMillis: Long,
    val dayOfMonth: Int,
    val lunarMonth: Int,
    val lunarDay: Int,
    val month: Int,
    val monthDiff: Int,
    val lucky: Boolean,
)
