/*
 * Forwards a long click to the adapter's long-click callback, passing the clicked view twice, and
 * ignores the event when no callback is set.
 */
package app.adapter

import android.view.View
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.welsalia.base.arch.list.adapter.BaseViewHolder

class ItemLongClickListener(
    val ownerAdapter: BaseAdapter,
    val viewHolder: BaseViewHolder,
    val item: Any?
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val listener = ownerAdapter.itemLongClickCallback
        if (listener != null) {
            viewHolder.adapterPosition
            listener.onItemLongClick(v, v)
        }
        // Returning false reports the long click as not consumed, whether or not a callback ran.
        return false
    }
}
