package com.welsalia.common

import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean

class WechatLoginHelper {
    /**
     * Receives the result of a WeChat login (app.service.WechatLoginProvider): success, the token
     * and profile when it succeeded, an error code and the error when it did not.
     */
    interface Callback {
        fun onLoginResult(success: Boolean, result: Pair<WxTokenBean, WxUserInfoBean>?, code: Int, error: Throwable?)
    }
}
