package com.elnevio.fororderingtakeoutfood.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One thing that is good to do (宜) on a day: p is its code (jiehun, banjia, ...), as in [ItemDay].
 */
@Parcelize
data class Yi(val p: String = "") : Parcelable
