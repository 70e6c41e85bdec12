package com.elnevio.fororderingtakeoutfood.model

import java.io.Serializable

/**
 * One photo of a [NearbyFood] place: its caption and the address of the image.
 */
data class Photo(val title: String?, val url: String?) : Serializable
