/*
 * Stand-in for the month calendar library com.haibin:calendarview (not on Maven Central): a day of
 * the calendar with its festivals and solar term and its scheme mark (such as 休).
 */
package com.haibin.calendarview

class Calendar {
    var year = 0
    var month = 0
    var day = 0
    var schemeColor = 0
    var scheme: String? = null
    var gregorianFestival: String? = null
    var traditionFestival: String? = null
    var solarTerm: String? = null
    /** The lunar day (初一 ...) or the first lunar month's name on its first day. */
    var lunar: String? = null
}
