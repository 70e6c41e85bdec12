package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

import androidx.lifecycle.Observer

class FunctionObserver(private val function: DateCallback) : Observer<Any?> {
    /**
     * Each emitted value, including null, goes to the callback unchanged.
     */
    override fun onChanged(it: Any?) {
        function(it)
    }
}
