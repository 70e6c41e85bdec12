package com.elnevio.fororderingtakeoutfood.constant

/**
 * 常规变量
 */
object CommonConstants {

    // 是否是第一个
    const val IS_FIRST = "isFirst"
}
