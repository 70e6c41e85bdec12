/*
 * Stand-in for the maker's common library (com.welsalia.common): the API of its update and
 * feedback services, answered by the app server (stubs/server, Mine.kt).
 */
package com.welsalia.common.data

import app.di.NetClient
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MineApi {

    /** {"version": the app's latest version} */
    @GET("app/version")
    suspend fun latestVersion(): Map<String, String>

    /** body: content, the feedback text. */
    @POST("feedback")
    suspend fun feedback(@Body body: Map<String, String>)

    companion object {
        /** The API on the app server's current address (the setting app.server.url). */
        fun get(): MineApi = NetClient.getMainRetrofit().create(MineApi::class.java)
    }
}
