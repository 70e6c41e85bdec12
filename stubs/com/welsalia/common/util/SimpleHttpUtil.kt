/*
 * Stand-in for the maker's common library (com.welsalia.common): the plain HTTP request that
 * api.SimpleHttpApi sends.
 */
package com.welsalia.common.util

object SimpleHttpUtil {

    enum class SimpleRequestMethod { Get, Post }

    /** A request to a full URL: GET with query params, or POST as a form or, with jsonBody, as JSON. */
    class SimpleRequest(val url: String) {
        var method = SimpleRequestMethod.Get
        var jsonBody = false
        val params = mutableMapOf<String, Any>()
        val headers = mutableMapOf<String, String>()

        fun addHeader(name: String, value: String) = apply { headers[name] = value }
    }

    fun newRequest(url: String) = SimpleRequest(url)
}
