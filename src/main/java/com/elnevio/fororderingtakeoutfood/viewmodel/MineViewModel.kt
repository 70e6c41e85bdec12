package com.elnevio.fororderingtakeoutfood.viewmodel

import android.app.Application
import com.elnevio.fororderingtakeoutfood.R
import com.welsalia.common.module.mine.AhzyMineViewModel

/** The mine page: the signed-in user and the contact address. */
class MineViewModel(app: Application) : AhzyMineViewModel(app) {
    init {
        contactEmail.value = app.getString(R.string.contact_email)
    }
}
