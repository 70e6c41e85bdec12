package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

import androidx.lifecycle.Observer

/**
 * Implementation of the [androidx.lifecycle.Observer] interface.
 *
 * @property kind Which screen created this observer.
 * @property function The function to call when the [onChanged] method is called.
 */
class FunctionObserver<T>(val kind: Int, val function: (T) -> Unit) : Observer<T> {

    /**
     * Each emitted value, including null, goes to the callback unchanged.
     */
    constructor(function: (T) -> Unit) : this(0, function)

    /**
     * Called when the data's changed.
     *
     * @param t The new data.
     */
    override fun onChanged(t: T) = when (kind) {
        // Auspicious day list screen
        0 -> function(t)
        // Nearby food screen
        else -> function(t)
    }
}
