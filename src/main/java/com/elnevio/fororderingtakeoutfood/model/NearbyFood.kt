/*
 * Serializable record of one nearby place that nests its Business details and Photo list; every
 * field is nullable, and distance and location are kept as strings.
 */
package com.elnevio.fororderingtakeoutfood.model

import java.io.Serializable

data class NearbyFood(
    val adcode: String?,
    val address: String?,
    val adname: String?,
    val business: Business?,
    val citycode: String?,
    val cityname: String?,
    val distance: String?,
    val id: String?,
    val location: String?,
    val name: String?,
    val parent: String?,
    val pcode: String?,
    val photos: List<Photo>?,
    val pname: String?,
    val realFlag: Boolean?,
    val type: String?,
    val typecode: String?
) : Serializable
