package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

/**
 * A reference to the [submitList] method.
 */
class InitHeader25ListSubmitter(private val receiver: `AuspiciousDayMoreFragment$initHeader$25`) : (List<@JvmSuppressWildcards Any>) -> Unit {
    override fun invoke(list: List<@JvmSuppressWildcards Any>) = receiver.submitList(list)
}
