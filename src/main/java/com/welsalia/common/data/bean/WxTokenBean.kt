package com.welsalia.common.data.bean

/** The token of a WeChat login: the user's open id and the access token. */
data class WxTokenBean(val openid: String?, val accessToken: String?)
