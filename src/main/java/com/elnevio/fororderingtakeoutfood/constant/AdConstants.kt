/*
 * Collects the ad string constants in one object. The nested AdId holds one unit identifier per ad
 * format, and the top-level constants are ad slot keys that mark where in the app an ad is
 * requested.
 */
package com.elnevio.fororderingtakeoutfood.constant

/**
 * 广告id常量
 */
object AdConstants {

    /**
     * Const vals are compile-time constants, so each value is inlined at every use site.
     */
    object AdId {
        const val inter = "YOUR_INTER_AD_ID"
        const val native = "YOUR_NATIVE_AD_ID"
        const val splash = "YOUR_SPLASH_AD_ID"
        const val fullInter = ""
        const val reward = "YOUR_REWARD_AD_ID"
    }

    // 广告位id
    const val rewardAdRedPacket = "reward_ad_red_packet"
    const val interAdBuyBackMain = "inter_ad_buy_back_main"
    const val interAdMain = "inter_ad_main"
    const val interAdMainTab = "inter_ad_main_tab"
    const val interAdRedPacket = "inter_ad_red_packet"
    const val interAdHomeTools = "inter_ad_home_tools"
    const val interAdOrder = "inter_ad_order"
    const val interAdTip = "inter_ad_tip"
    const val interAdCoupon = "inter_ad_coupon"

    const val location_ad = "location_ad"

}
