package com.welsalia.common.data.bean

/** The signed-in user that the mine page shows. */
data class User(val openId: String?, val nickName: String?, val avatarUrl: String?)
