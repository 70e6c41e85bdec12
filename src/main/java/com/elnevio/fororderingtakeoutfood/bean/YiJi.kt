/*
 * Parcelize generates the Parcelable code, so this nullable Yi list can travel in a Bundle.
 */
package com.elnevio.fororderingtakeoutfood.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class YiJi(val yi: List<Yi>?) : Parcelable
