package com.elnevio.fororderingtakeoutfood.bean

/**
 * A year's public holidays and make-up working days from the holiday API, keyed "MM-dd": date is
 * yyyy-MM-dd, holiday is true for a day off and false for a working day.
 */
data class HolidayDataBean(val holiday: Map<String, Item?> = emptyMap()) {

    data class Item(val date: String? = null, val holiday: Boolean? = null)
}
