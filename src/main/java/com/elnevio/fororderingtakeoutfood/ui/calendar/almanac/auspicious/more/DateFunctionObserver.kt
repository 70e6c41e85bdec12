/*
 * Adapts a DataCallback to a LiveData Observer, passing every value, null included, straight
 * through.
 */
package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more

import androidx.lifecycle.Observer

class DateFunctionObserver(private val function: DataCallback) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        function(it)
    }
}
