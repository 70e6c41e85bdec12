/*
 * Binds one CommonAdapter into a function of DateData lists, so a list source can push its updates
 * through a callback.
 */
package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

import com.elnevio.fororderingtakeoutfood.bean.DateData
import com.welsalia.base.arch.list.adapter.CommonAdapter

/**
 * A reference to the [submitList] method.
 */
class InitHeader7ListSubmitter(private val receiver: CommonAdapter<DateData>) : (List<@JvmSuppressWildcards DateData>) -> Unit {
    /**
     * Every invocation goes straight to submitList on the wrapped adapter.
     */
    override fun invoke(list: List<@JvmSuppressWildcards DateData>) = receiver.submitList(list)
}
