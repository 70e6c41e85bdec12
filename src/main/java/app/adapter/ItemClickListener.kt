/*
 * Forwards a click to the adapter's item-click callback, passing the clicked view as both view
 * arguments, along with the item. Without a callback, nothing happens.
 */
package app.adapter

import android.view.View
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.welsalia.base.arch.list.adapter.BaseViewHolder

class ItemClickListener(
    val ownerAdapter: BaseAdapter,
    val viewHolder: BaseViewHolder,
    val item: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = ownerAdapter.itemClickCallback
        if (listener != null) {
            viewHolder.adapterPosition
            listener.onItemClick(v, v, item)
        }
    }
}
