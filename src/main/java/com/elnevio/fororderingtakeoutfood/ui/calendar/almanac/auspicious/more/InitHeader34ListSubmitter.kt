package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

/**
 * A reference to the [submitList] method.
 */
class InitHeader34ListSubmitter(private val receiver: `AuspiciousDayMoreFragment$initHeader$34`) : (List<@JvmSuppressWildcards Any>) -> Unit {
    override fun invoke(list: List<@JvmSuppressWildcards Any>) = receiver.submitList(list)
}
