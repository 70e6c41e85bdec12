/*
 * Three live values with no initial value; they stay empty until set from outside, and @JvmField
 * lets Java read them as plain fields.
 */
package com.elnevio.fororderingtakeoutfood.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel

/**
 * A tip page: title, image and text.
 */
class TipViewModel(app: Application) : MYBaseViewModel(app) {

    @JvmField
    val tipTitle = MutableLiveData<String>()

    @JvmField
    val tipImageRes = MutableLiveData<Int>()

    @JvmField
    val tipText = MutableLiveData<String>()
}
