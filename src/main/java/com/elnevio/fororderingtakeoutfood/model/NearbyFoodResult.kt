/*
 * Serializable response pairing a code string with a mutable list of NearbyFood places.
 */
package com.elnevio.fororderingtakeoutfood.model

import java.io.Serializable

data class NearbyFoodResult(val code: String, val data: MutableList<NearbyFood>) : Serializable
