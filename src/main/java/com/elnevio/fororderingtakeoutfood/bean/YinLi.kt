/*
 * Four nullable strings, made Parcelable through Parcelize so the object can be put in a Bundle.
 */
package com.elnevio.fororderingtakeoutfood.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class YinLi(
    val cda: String?,
    val cnian: String?,
    val cri: String?,
    val cyue: String?,
) : Parcelable
