package com.elnevio.fororderingtakeoutfood.viewmodel

import android.app.Application
import android.content.Context
import com.elnevio.fororderingtakeoutfood.constant.CommonConstants
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel

/** The first-run page: whether the app runs for the first time (CommonConstants.IS_FIRST). */
class LeadViewModel(app: Application) : MYBaseViewModel(app) {

    /** The first run is over: the lead page does not show again. */
    fun finishLead() {
        prefs(getApplication()).edit().putBoolean(CommonConstants.IS_FIRST, false).apply()
    }

    companion object {
        private fun prefs(context: Context) = context.getSharedPreferences("app", Context.MODE_PRIVATE)

        fun isFirst(context: Context) = prefs(context).getBoolean(CommonConstants.IS_FIRST, true)
    }
}
