/*
 * Serializable log record pairing a Long time and tag with its message text.
 */
package com.elnevio.fororderingtakeoutfood.model

import java.io.Serializable

data class LogInfoEntity(
    val time: Long,
    val tag: String,
    val logInfo: String
) : Serializable
