package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

import com.welsalia.base.arch.list.adapter.CommonAdapter

/**
 * A reference to the [submitList] method.
 */
class InitHeader31ListSubmitter(private val receiver: CommonAdapter<Any>) : (List<@JvmSuppressWildcards Any>) -> Unit {
    override fun invoke(list: List<@JvmSuppressWildcards Any>) = receiver.submitList(list)
}
