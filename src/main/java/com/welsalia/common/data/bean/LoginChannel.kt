package com.welsalia.common.data.bean

/** The ways to sign in that the login page offers (passed by name in "login_channel_list"). */
enum class LoginChannel { WECHAT, QQ, HUAWEI }
