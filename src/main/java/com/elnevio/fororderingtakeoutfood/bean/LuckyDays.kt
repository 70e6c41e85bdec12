/*
 * Groups four nullable lists of string lists; callers must null-check each one.
 */
package com.elnevio.fororderingtakeoutfood.bean

data class LuckyDays(
    val banjia: List<List<String>>?,
    val zhuangxiu: List<List<String>>?,
    val jiehun: List<List<String>>?,
    val kaiye: List<List<String>>?
)
