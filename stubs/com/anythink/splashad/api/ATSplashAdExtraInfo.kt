/*
 * Stand-in for the AnyThink (TopOn) ad SDK: how a splash ad ended (DISMISS_TYPE_*).
 */
package com.anythink.splashad.api

class ATSplashAdExtraInfo(val dismissType: Int) {
    companion object {
        const val DISMISS_TYPE_SKIP = 1
        const val DISMISS_TYPE_TIMEOVER = 2
    }
}
