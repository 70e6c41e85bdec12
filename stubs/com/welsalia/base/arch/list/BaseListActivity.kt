/*
 * Stand-in for the maker's base library (com.welsalia.base): an activity that shows one list.
 */
package com.welsalia.base.arch.list

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.arch.list.adapter.CommonAdapter

abstract class BaseListActivity<VB : ViewDataBinding, VM : BaseViewModel, T : Any> : AppCompatActivity() {
    abstract fun getListAdapter(): CommonAdapter<T>
}
