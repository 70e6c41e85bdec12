/*
 * Stand-in for the AnyThink (TopOn) ad SDK: hears the close button of an express native ad.
 */
package com.anythink.nativead.api

import com.anythink.core.api.ATAdInfo

abstract class ATNativeDislikeListener {
    abstract fun onAdCloseButtonClick(view: ATNativeAdView?, info: ATAdInfo?)
}
