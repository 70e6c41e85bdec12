/*
 * Wraps a ListCallback as a LiveData Observer, forwarding each emitted value unchanged.
 */
package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

import androidx.lifecycle.Observer

class ListFunctionObserver(private val function: ListCallback) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        function(it)
    }
}
