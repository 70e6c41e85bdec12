/*
 * Stand-in for the maker's base library (com.welsalia.base): a data-bound list adapter. Each row
 * inflates getLayoutId() and gets its item as the binding variable itemVariableId (and the click
 * callback as listenerVariableId, unless 0); rows report clicks to the callbacks.
 */
package com.welsalia.base.arch.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import app.adapter.HolderClickListener
import app.adapter.ItemLongClickListener
import app.adapter.ViewPairCallback
import app.adapter.ViewPairWithDataCallback

@Suppress("UNCHECKED_CAST")
abstract class CommonAdapter<T : Any>(
    private val itemVariableId: Int,
    private val listenerVariableId: Int,
    /** The maker's adapter options; none of them is used here. */
    @Suppress("UNUSED_PARAMETER") options: Int,
    diffCallback: DiffUtil.ItemCallback<T>,
    itemClick: ViewPairWithDataCallback<T>?,
    itemLongClick: ViewPairCallback<T>?,
) : BaseAdapter() {

    private val differ = AsyncListDiffer(this, diffCallback)

    init {
        itemClickCallback = itemClick as ViewPairWithDataCallback<Any?>?
        itemLongClickCallback = itemLongClick as ViewPairCallback<Any?>?
    }

    abstract fun getLayoutId(): Int

    fun submitList(list: List<T>?) = differ.submitList(list)

    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), getLayoutId(), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.binding.setVariable(itemVariableId, item)
        if (listenerVariableId != 0) holder.binding.setVariable(listenerVariableId, itemClickCallback)
        holder.binding.root.setOnClickListener(HolderClickListener(this, holder, item))
        holder.binding.root.setOnLongClickListener(ItemLongClickListener(this, holder, item))
        holder.binding.executePendingBindings()
    }
}
