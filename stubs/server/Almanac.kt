/*
 * Stand-in for the app's server: the almanac of a day (MainApi.queryByDay), computed with the
 * lunar calendar library (cn.6tail:lunar).
 */
package server

import com.nlf.calendar.LunarMonth
import com.nlf.calendar.LunarYear
import com.nlf.calendar.Solar

object Almanac {

    /** The app's codes of the things to do, each with the almanac's words that make it good (宜). */
    val CODES = mapOf(
        "jiehun" to listOf("嫁娶"), "qifu" to listOf("祈福"), "qiucai" to listOf("纳财", "开市"),
        "jisi" to listOf("祭祀"), "nacai" to listOf("纳财"), "muyu" to listOf("沐浴"),
        "kaishi" to listOf("开市"), "jiaoyi" to listOf("交易", "立券"), "ruxue" to listOf("入学"),
        "zaizhong" to listOf("栽种"), "renyang" to listOf("牧养", "纳畜"), "nachu" to listOf("纳畜"),
        "lingzheng" to listOf("嫁娶", "订盟"), "jiaqu" to listOf("嫁娶"), "dinghun" to listOf("订盟", "纳采"),
        "lvyou" to listOf("出行"), "zhuangxiu" to listOf("修造", "修饰垣墙"), "kaigong" to listOf("开市", "动土"),
        "banjia" to listOf("移徙", "入宅"), "dongtu" to listOf("动土"), "anmen" to listOf("安门"),
        "anchuang" to listOf("安床"), "xiuzao" to listOf("修造"), "shangliang" to listOf("上梁"),
        "gaiwu" to listOf("盖屋"), "qiji" to listOf("起基"), "juejing" to listOf("开井", "掘井"),
        "shuzhu" to listOf("竖柱"), "famu" to listOf("伐木"), "libei" to listOf("立碑"),
    )

    /** Query date: year-month-day, such as 2024-3-5 or 2024-03-05. */
    fun day(request: Request): Map<String, Any?> {
        val (y, m, d) = request.query.getValue("date").split("-").map { it.trim().toInt() }
        val solar = Solar.fromYmd(y, m, d)
        val lunar = solar.lunar
        val year = LunarYear.fromYear(lunar.year)
        val times = lunar.times.take(12) // 子 (from 23:00) to 亥
        val nineStar = lunar.dayNineStar
        val xingxiu = lunar.xiu + lunar.zheng + lunar.animal
        val yi = lunar.dayYi
        return linkedMapOf(
            "riqi" to "%d-%02d-%02d".format(y, m, d),
            "nian" to y.toString(),
            "xingqi" to mapOf("c" to solar.weekInChinese),
            "yinli" to mapOf(
                "cnian" to lunar.yearInGanZhi,
                "cyue" to lunar.monthInChinese,
                "cri" to lunar.dayInChinese,
                "cda" to if (LunarMonth.fromYm(lunar.year, lunar.month).dayCount == 30) "大" else "小",
            ),
            "ganzhi" to "${lunar.yearInGanZhi}年 ${lunar.monthInGanZhi}月 ${lunar.dayInGanZhi}日",
            "shengxiao" to lunar.yearShengXiao,
            "xingzuo" to solar.xingZuo + "座",
            "bazi" to lunar.baZi,
            "wuxing" to lunar.baZiWuXing,
            "pengzu" to listOf(lunar.pengZuGan, lunar.pengZuZhi),
            "chong" to "冲" + lunar.dayChongDesc,
            "suisha" to lunar.daySha,
            "jishen" to lunar.dayJiShen.joinToString(" "),
            "xiongshen" to lunar.dayXiongSha.joinToString(" "),
            "taishen" to lunar.dayPositionTai,
            "jian" to mapOf("c" to lunar.zhiXing),
            "xingxiu" to xingxiu,
            "xingxiu_jx" to mapOf("fangwei" to lunar.gong, "xingxiu" to xingxiu, "jx" to lunar.xiuLuck, "intro" to lunar.xiuSong),
            "luoshu" to listOf(nineStar.number + nineStar.color + nineStar.wuXing, nineStar.luckInXuanKong),
            "dimu" to mapOf(
                "shi" to "${year.zhiShui}，${year.fenBing}，${year.gengTian}",
                "bu" to "${year.deJin}，${year.huaShou}",
            ),
            "jx" to times.map { if (it.tianShenLuck == "吉") "1" else "0" },
            "shichen" to mapOf(
                "shi" to times.map { it.ganZhi + "时" },
                "jx" to times.map { if (it.tianShenLuck == "吉") "1" else "0" },
                "chong" to times.map { "冲" + it.chongDesc },
                "sha" to times.map { "煞" + it.sha },
                "xishen" to times.map { it.positionXiDesc },
                "caishen" to times.map { it.positionCaiDesc },
            ),
            "yiji" to mapOf("yi" to CODES.filterValues { words -> words.any { it in yi } }.keys.map { mapOf("p" to it) }),
        )
    }
}
