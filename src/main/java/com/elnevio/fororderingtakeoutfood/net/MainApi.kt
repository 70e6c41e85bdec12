package com.elnevio.fororderingtakeoutfood.net

import com.elnevio.fororderingtakeoutfood.bean.ByDay
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app server's API (Retrofit, base URL from app.di.NetClient).
 */
interface MainApi {

    /** The almanac of one day; date is year-month-day, such as "2024-3-5". */
    @GET("almanac/day")
    suspend fun queryByDay(@Query("date") date: String): ByDay
}
