/*
 * Handles long clicks for two adapter kinds chosen by mode. Mode 0 casts first and second to this
 * app's adapter and holder. Any other mode casts first, second and third to a binder-adapter
 * holder, adapter and item provider. Both branches leave the event unconsumed.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder as ItemProvider

class ViewLongClickListener(
    val mode: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (mode) {
            0 -> {
                val adapter = first as BaseAdapter
                val holder = second as BaseViewHolder
                val listener = adapter.itemLongClickCallback
                if (listener != null) {
                    val root = holder.binding.root
                    holder.adapterPosition
                    // The root view goes in first and the clicked child second, so the callback
                    // can tell the row apart from the view that was pressed.
                    listener.onItemLongClick(root, v)
                }
                return false
            }
            else -> {
                val holder = first as com.chad.library.adapter.base.viewholder.BaseViewHolder
                val adapter = second as BaseBinderAdapter
                val binder = third as ItemProvider<*, *>
                // bindingAdapterPosition is NO_POSITION while the holder is detached or its
                // position is pending, and the check keeps the lookup from using -1.
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    // The item is looked up, but the provider takes no action on a long click.
                    adapter.data.getOrNull(pos - 0)
                }
                // The event stays unconsumed here too, so the view's own click handling is not
                // suppressed.
                return false
            }
        }
    }
}
