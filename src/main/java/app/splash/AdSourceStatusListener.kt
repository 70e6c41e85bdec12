/*
 * Writes one log line for each ad-source event of the splash placement: attempt, fill and failure,
 * with the error's full info on failure. The callbacks only log and change no state.
 */
package app.splash

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import logging.AppLogger

/** 广告源状态监听: logs how each ad source of the splash placement loads. */
class AdSourceStatusListener : ATAdSourceStatusListener {

    override fun onAdSourceAttempt(info: ATAdInfo) {
        AppLogger.log("splash ad source attempt: $info")
    }

    override fun onAdSourceLoadFilled(info: ATAdInfo) {
        AppLogger.log("splash ad source filled: $info")
    }

    override fun onAdSourceLoadFail(info: ATAdInfo, error: AdError) {
        AppLogger.log("splash ad source failed: $info, ${error.fullErrorInfo}")
    }
}
