package com.elnevio.fororderingtakeoutfood.net

import com.elnevio.fororderingtakeoutfood.model.NearbyFoodResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app server's other endpoints (Retrofit, on the same base URL as [MainApi]).
 */
interface ApiService {

    /** The food places within radius metres of location ("longitude,latitude"), nearest first. */
    @GET("nearby/food")
    suspend fun nearbyFood(@Query("location") location: String, @Query("radius") radius: Int): NearbyFoodResult
}
