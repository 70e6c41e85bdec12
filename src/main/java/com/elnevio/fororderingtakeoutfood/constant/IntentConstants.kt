/*
 * String key constants: the code that sends a value and the code that reads it must both use the
 * same constant.
 */
package com.elnevio.fororderingtakeoutfood.constant

object IntentConstants {

    // 网站
    const val INTENT_URL = "INTENT_URL"

    // 网址是否跳转
    const val INTENT_IS_JUMP = "INTENT_IS_JUMP"

    const val goodId = "goodId"
    const val type = "type"
    const val nearbyFood = "nearbyFood"

    const val phone = "phone"

}
