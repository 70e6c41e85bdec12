/*
 * Stand-in for the maker's common library (com.welsalia.common): the API of its VIP service
 * (goods and orders), answered by the app server (stubs/server, Vip.kt).
 */
package com.welsalia.common.data

import app.di.NetClient
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayOrder
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VipApi {

    @GET("vip/goods")
    suspend fun goods(): List<GoodInfo>

    /** body: goodId, payChannel (PayChannel's name), renewal ("follow", "agreement" or null), ext. */
    @POST("vip/order")
    suspend fun order(@Body body: Map<String, @JvmSuppressWildcards Any?>): PayOrder

    @GET("vip/order/status")
    suspend fun orderStatus(@Query("orderNo") orderNo: String): OrderStatusWithOutTokenResp

    companion object {
        /** The API on the app server's current address (the setting app.server.url). */
        fun get(): VipApi = NetClient.getMainRetrofit().create(VipApi::class.java)
    }
}
