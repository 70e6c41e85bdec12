package com.welsalia.common

class WechatLoginHelper {
    /** Receives the result of the call that app.service hands it to. */
    interface Callback
}
