/*
 * Stand-in for the maker's base library (com.welsalia.base): the list adapter base with the
 * callbacks that the click listeners of app.adapter call.
 */
package com.welsalia.base.arch.list.adapter

import androidx.recyclerview.widget.RecyclerView
import app.adapter.ViewPairCallback
import app.adapter.ViewPairWithDataCallback

abstract class BaseAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    var itemClickCallback: ViewPairWithDataCallback<Any?>? = null
    var itemLongClickCallback: ViewPairCallback<Any?>? = null
    var actionCallback: ActionCallback? = null

    fun interface ActionCallback {
        fun onAction()
    }
}
