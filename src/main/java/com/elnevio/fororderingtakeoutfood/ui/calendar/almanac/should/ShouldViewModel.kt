/*
 * Supplies the data for ShouldFragment's three grids. Each view model instance builds three
 * ItemDay lists once, and also holds an optional ByDay taken from the Bundle that Koin passes in.
 */
package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.should

import android.app.Application
import android.os.Bundle

import com.elnevio.fororderingtakeoutfood.bean.ByDay
import com.elnevio.fororderingtakeoutfood.bean.ItemDay
import com.elnevio.fororderingtakeoutfood.net.MainApi
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel

class ShouldViewModel(
    app: Application, val mainApi: MainApi, bundle: Bundle
) : MYBaseViewModel(app) {

    /**
     * Null when the bundle has no "almanac_should" entry, so any reader must handle a missing
     * value.
     */
    val shouldDay = bundle.getParcelable<ByDay>("almanac_should")

    /**
     * Eight entries, so a four-column grid shows them in two full rows. lifeItems also has eight,
     * and houseItems has fourteen.
     */
    val ritualItems = listOf(
        ItemDay("jiehun","结婚"),
        ItemDay("qifu","祈福"),
        ItemDay("qiucai","求财"),
        ItemDay("jisi","祭祀"),
        ItemDay("nacai","纳财"),
        ItemDay("muyu","沐浴"),
        ItemDay("kaishi","开市"),
        ItemDay("jiaoyi","交易"),
    )

    //生活
    val lifeItems = listOf(
        ItemDay("ruxue","入学"),
        ItemDay("zaizhong","栽种"),
        ItemDay("renyang","认养"),
        ItemDay("nachu","纳畜"),
        ItemDay("lingzheng","领证"),
        ItemDay("jiaqu","嫁娶"),
        ItemDay("dinghun","订婚"),
        ItemDay("lvyou","旅游"),
    )

    //房屋
    val houseItems = listOf(
        ItemDay("zhuangxiu","装修"),
        ItemDay("kaigong","开工"),
        ItemDay("banjia","搬家"),
        ItemDay("dongtu","动土"),
        ItemDay("anmen","安门"),
        ItemDay("anchuang","安床"),
        ItemDay("xiuzao","修造"),
        ItemDay("shangliang","上梁"),
        ItemDay("gaiwu","盖屋"),
        ItemDay("qiji","起基"),
        ItemDay("juejing","掘井"),
        ItemDay("shuzhu","竖柱"),
        ItemDay("famu","伐木"),
        ItemDay("libei","立碑"),
    )
}
