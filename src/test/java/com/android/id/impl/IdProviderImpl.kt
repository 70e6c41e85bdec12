package com.android.id.impl

import android.content.Context

/** The MIUI system class that XiaomiIdProvider finds by reflection, as a test device has it. */
class IdProviderImpl {
    fun getOAID(context: Context): String = "oaid-miui-" + context.packageName
}
