package com.elnevio.fororderingtakeoutfood.bean

/**
 * The lucky days of a year (assets/luckyDay.json) for each thing to do, under its code (as in
 * [ItemDay.p]): per month (index 0 = January) the days of the month, as text.
 */
data class MoreBean(
    val jiehun: List<List<String>>? = null,
    val qifu: List<List<String>>? = null,
    val qiucai: List<List<String>>? = null,
    val jisi: List<List<String>>? = null,
    val nacai: List<List<String>>? = null,
    val muyu: List<List<String>>? = null,
    val kaishi: List<List<String>>? = null,
    val jiaoyi: List<List<String>>? = null,
    val ruxue: List<List<String>>? = null,
    val zaizhong: List<List<String>>? = null,
    val renyang: List<List<String>>? = null,
    val nachu: List<List<String>>? = null,
    val lingzheng: List<List<String>>? = null,
    val jiaqu: List<List<String>>? = null,
    val dinghun: List<List<String>>? = null,
    val lvyou: List<List<String>>? = null,
    val zhuangxiu: List<List<String>>? = null,
    val kaigong: List<List<String>>? = null,
    val banjia: List<List<String>>? = null,
    val dongtu: List<List<String>>? = null,
    val anmen: List<List<String>>? = null,
    val anchuang: List<List<String>>? = null,
    val xiuzao: List<List<String>>? = null,
    val shangliang: List<List<String>>? = null,
    val gaiwu: List<List<String>>? = null,
    val qiji: List<List<String>>? = null,
    val juejing: List<List<String>>? = null,
    val shuzhu: List<List<String>>? = null,
    val famu: List<List<String>>? = null,
    val libei: List<List<String>>? = null,
)
