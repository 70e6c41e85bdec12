/*
 * Stand-in for the maker's common library (com.welsalia.common): the switches with which the
 * maker's server can hide optional parts of pages (shortcuts, ad places). None is hidden here.
 */
package com.welsalia.common.util

object VisibilityConfig {
    fun shouldShow() = true
}

object StringUtil {
    fun isShowEnabled() = true
}
