package com.welsalia.common.data.bean

/** The WeChat profile of a signed-in user. */
data class WxUserInfoBean(val openid: String?, val nickname: String?, val headimgurl: String?)
