package com.elnevio.fororderingtakeoutfood.viewmodel

import android.app.Application
import com.elnevio.fororderingtakeoutfood.R
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel

/** The red packet tab: the page of each red packet, in the order of the tab's cards. */
class RedPacketViewModel(app: Application) : MYBaseViewModel(app) {
    val urls: Array<String> = app.resources.getStringArray(R.array.red_packet_urls)
}
