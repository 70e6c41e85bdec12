package com.welsalia.common.module.wechatlogin

import androidx.appcompat.app.AppCompatActivity

/** The maker's login page (app.service.LoginResultHandler binds its result callback). */
open class AhzyLoginActivity : AppCompatActivity()
