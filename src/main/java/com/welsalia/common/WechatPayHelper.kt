package com.welsalia.common

class WechatPayHelper {
    /** Receives the result of the call that app.service hands it to. */
    interface Callback
}
