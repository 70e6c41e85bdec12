/*
 * Stand-in for the AnyThink (TopOn) ad SDK: an ad's load or play error.
 */
package com.anythink.core.api

class AdError(val code: String, val desc: String) {
    val fullErrorInfo: String get() = "code[$code] desc[$desc]"

    override fun toString() = fullErrorInfo
}
