package com.elnevio.fororderingtakeoutfood.util

import android.os.Bundle

object BundleArgs {

    /** The value under key in the bundle, or defaultValue when the bundle or the key is missing. */
    @Suppress("DEPRECATION")
    fun getValue(defaultValue: Any, key: String, bundle: Bundle?): Any = bundle?.get(key) ?: defaultValue
}
