package com.elnevio.fororderingtakeoutfood.bean

/**
 * A two-hour slot: its 干支, time span, 冲, 煞, and the directions of 喜神 and 财神.
 */
data class ListBean(
    val shi: String,
    val time: String,
    val chong: String,
    val sha: String,
    val xishen: String,
    val caishen: String,
    /** 吉 or 凶, where a list shows both. */
    val jx: String? = null,
)
