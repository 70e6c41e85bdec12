/*
 * Forwards a click to the owning adapter's item-click callback. It passes the holder binding's
 * root view, the clicked view and the bound item. When no callback is set, the click does nothing.
 */
package app.adapter

import android.view.View
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.welsalia.base.arch.list.adapter.BaseViewHolder

class HolderClickListener(
    val ownerAdapter: BaseAdapter,
    val viewHolder: BaseViewHolder,
    val item: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = ownerAdapter.itemClickCallback
        if (listener != null) {
            val root = viewHolder.binding.root
            viewHolder.adapterPosition
            listener.onItemClick(root, v, item)
        }
    }
}
