package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

/**
 * A reference to the [submitList] method.
 */
class InitHeader7ListSubmitter(private val receiver: `AuspiciousDayMoreFragment$initHeader$7`) : (List<@JvmSuppressWildcards Any>) -> Unit {
    override fun invoke(list: List<@JvmSuppressWildcards Any>) = receiver.submitList(list)
}
