package com.elnevio.fororderingtakeoutfood.constant

/**
 * 第三方sk常量
 */
object SdkKeys
