/*
 * Stand-in for the AnyThink (TopOn) ad SDK: the view that a native ad renders into.
 */
package com.anythink.nativead.api

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ATNativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
