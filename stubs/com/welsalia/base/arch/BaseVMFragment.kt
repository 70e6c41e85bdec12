/*
 * Stand-in for the maker's base library (com.welsalia.base): the page with a view model, which
 * shows the state of the page that it is told (the loading indicator of LoadingUtil).
 */
package com.welsalia.base.arch

import com.welsalia.base.util.LoadingUtil

open class BaseVMFragment : BaseFragment() {

    fun notifyStateChange(state: PageState) = LoadingUtil.buyCoupon(state == PageState.LOADING, this)
}

/** The state of a page: its content is loading, or shows. */
enum class PageState { LOADING, CONTENT }
