/*
 * Stand-in for the maker's common library (com.welsalia.common): the request recorder of the HTTP
 * log page, an interceptor of the app's HTTP client (app.di.NetClient). It keeps each answered
 * request (method, URL as the app asked it, answer code, time) while the app runs.
 */
package com.welsalia.common.module.mine.httplog

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.ConcurrentLinkedDeque

object HttpLogRecorder : Interceptor {

    class Entry(val method: String, val url: String, val code: Int, val time: Long)

    /** The recorded requests, newest first. */
    val entries = ConcurrentLinkedDeque<Entry>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        entries.addFirst(Entry(request.method, request.url.toString(), response.code, System.currentTimeMillis()))
        return response
    }
}
