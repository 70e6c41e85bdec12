/*
 * Serializable, all-nullable business details of a place: tags, opening times, rating and phone
 * number.
 */
package com.elnevio.fororderingtakeoutfood.model

import java.io.Serializable

data class Business(
    val keytag: String?,
    val opentimeToday: String?,
    val opentimeWeek: String?,
    val rating: String?,
    val rectag: String?,
    val tel: String?
) : Serializable
