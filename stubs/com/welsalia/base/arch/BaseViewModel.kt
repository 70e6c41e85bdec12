/*
 * Stand-in for the maker's base library (com.welsalia.base): the view model base with a loading
 * flag and coroutines on the view model's scope (main thread).
 */
package com.welsalia.base.arch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    val loading = MutableLiveData(false)

    fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    /** Runs block with loading raised; its result or error goes to the callbacks of the answer. */
    fun <T> execute(block: suspend CoroutineScope.() -> T): Execution<T> {
        val execution = Execution<T>()
        loading.value = true
        launch {
            val result = runCatching { block() }
            loading.value = false
            execution.complete(result)
        }
        return execution
    }

    /** The outcome of [execute]; a callback set after the outcome gets it at once. */
    class Execution<T> {
        private var result: Result<T>? = null
        private var success: ((T) -> Unit)? = null
        private var error: ((Throwable) -> Unit)? = null

        fun onSuccess(callback: (T) -> Unit) = apply { success = callback; deliver() }

        fun onError(callback: (Throwable) -> Unit) = apply { error = callback; deliver() }

        internal fun complete(outcome: Result<T>) {
            result = outcome
            deliver()
        }

        private fun deliver() {
            result?.fold(
                { value -> success?.let { success = null; it(value) } },
                { e -> error?.let { error = null; it(e) } },
            )
        }
    }
}
