/*
 * Stand-in for the AnyThink (TopOn) ad SDK: hears how each ad source of a placement loads.
 */
package com.anythink.core.api

interface ATAdSourceStatusListener {
    fun onAdSourceAttempt(info: ATAdInfo)

    fun onAdSourceLoadFilled(info: ATAdInfo)

    fun onAdSourceLoadFail(info: ATAdInfo, error: AdError)
}
