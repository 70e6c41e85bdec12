/*
 * Each getter has NetClient.getMainRetrofit() create a new proxy for its interface on every call.
 */
package com.elnevio.fororderingtakeoutfood.net

import app.di.NetClient

/**
 * Builds the app server's Retrofit services.
 */
class RetrofitServiceProvider {

    fun getMainApi(): MainApi = NetClient.getMainRetrofit().create(MainApi::class.java)

    fun getApiService(): ApiService = NetClient.getMainRetrofit().create(ApiService::class.java)
}
