/*
 * Stand-in for the AnyThink (TopOn) ad SDK: what an ad is (its placement and format).
 */
package com.anythink.core.api

class ATAdInfo(val placementId: String, val format: String) {
    override fun toString() = "ATAdInfo(placementId=$placementId, format=$format)"
}
