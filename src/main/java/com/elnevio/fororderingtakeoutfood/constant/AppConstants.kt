/*
 * Holds string key constants for app flags and texts. Each value is a distinct literal, so no two
 * of these keys collide.
 */
package com.elnevio.fororderingtakeoutfood.constant

/**
 * app常量
 */
object AppConstants {

    // 操作指南vip
    const val OPERATION_GUIDE_VIP = "gudie_show_vip"

    const val CALENDER_HOUR = "calender_hour"

    // 宜忌是否需要展示
    const val ALMANAC_SHOULD = "almanac_should"

    // 宜忌提示
    const val SHOULD_AUSPICIOUS_DAY = "should_auspicious_day"

    // 宜忌提示文案
    const val SHOULD_AUSPICIOUS_DAY_TEXT = "should_auspicious_day_text"

    const val COMMENT_ALREADY = "comment_already"
}
