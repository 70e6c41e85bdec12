/*
 * Dispatches each change by kind: for 0 and 1 the tag is called as a DateCallback. For any other
 * kind a mutable copy of the list is submitted to the adapter of the tag, taken as a
 * BaseListActivity. A tag of the wrong type throws on the first change.
 */
package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

import androidx.lifecycle.Observer
import com.welsalia.base.arch.list.BaseListActivity

class TaggedObserver(private val tag: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                (tag as DateCallback)(it)
            }
            1 -> {
                (tag as DateCallback)(it)
            }
            else -> (tag as BaseListActivity<*, *, *>).getListAdapter()
                .submitList((it as List<Nothing>).toMutableList())
        }
    }
}
