package com.elnevio.fororderingtakeoutfood.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One day of the almanac (黄历), as the app server's queryByDay answers it. Parcelable, so the
 * pages hand it on in their Bundles; every field may be missing (null).
 */
@Parcelize
data class ByDay(
    val riqi: String? = null, // 公历日期 yyyy-MM-dd
    val nian: String? = null, // 公历年
    val xingqi: Cn? = null, // 星期
    val yinli: YinLi? = null, // 农历
    val ganzhi: String? = null, // 年月日干支
    val shengxiao: String? = null,
    val xingzuo: String? = null,
    val bazi: List<String>? = null, // 年月日时四柱
    val wuxing: List<String>? = null, // 四柱五行
    val pengzu: List<String>? = null, // 彭祖百忌（干、支）
    val chong: String? = null,
    val suisha: String? = null,
    val jishen: String? = null,
    val xiongshen: String? = null,
    val taishen: String? = null,
    val jian: Cn? = null, // 建除十二值星
    val xingxiu: String? = null,
    val xingxiu_jx: XingXiuJx? = null,
    val luoshu: List<String>? = null, // 九星、吉凶
    val dimu: DiMu? = null, // 地母经
    val jx: List<String>? = null, // 十二时辰吉凶，"0" 凶
    val shichen: ShiChen? = null,
    val yiji: YiJi? = null,
) : Parcelable {

    /** A value with its Chinese text in c. */
    @Parcelize
    data class Cn(val c: String? = null) : Parcelable

    /** 值日星宿 */
    @Parcelize
    data class XingXiuJx(
        val fangwei: String? = null,
        val xingxiu: String? = null,
        val jx: String? = null,
        val intro: String? = null,
    ) : Parcelable

    @Parcelize
    data class DiMu(val shi: String? = null, val bu: String? = null) : Parcelable

    /** The twelve two-hour slots from 子时 (23:00) on; index i of each list is slot i. */
    @Parcelize
    data class ShiChen(
        val shi: List<String>? = null,
        val jx: List<String>? = null,
        val chong: List<String>? = null,
        val sha: List<String>? = null,
        val xishen: List<String>? = null,
        val caishen: List<String>? = null,
    ) : Parcelable
}
