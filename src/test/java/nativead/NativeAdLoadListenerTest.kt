/*
 * Drives NativeAdHelper2.loadAd in a Robolectric FragmentActivity and records, as "<event> <type>"
 * strings, what reaches the global callback held in TopOnCallbackHolder. A second test also
 * captures the error given to a per-call ATNativeNetworkListener. The holder is static, so
 * tearDown nulls it to keep one test's callback out of the next. Each test idles the main looper
 * after loadAd so that posted load work has run before the asserts.
 */
package nativead

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeAdView
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.TopOnGlobalCallBack.AdType
import com.welsalia.topon.module.nativee.NativeAdHelper2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import topon.TopOnCallbackHolder

@RunWith(RobolectricTestRunner::class)
class NativeAdLoadListenerTest {

    private val events = mutableListOf<String>()

    @After
    fun tearDown() {
        TopOnCallbackHolder.callBack = null
        stopKoin()
    }

    @Test
    fun aLoadedExpressAdRendersAndItsCloseButtonRemovesIt() {
        TopOnCallbackHolder.callBack = object : TopOnGlobalCallBack {
            override fun onAdLoaded(type: AdType, info: ATAdInfo?) { events += "loaded $type" }
            override fun onAdImpressed(type: AdType, info: ATAdInfo?) { events += "impressed $type" }
            override fun onAdClicked(type: AdType, info: ATAdInfo?) { events += "clicked $type" }
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val parent = FrameLayout(activity)
        // The ad view is placed in a parent so its removal can be seen through the parent's child
        // count.
        val adView = ATNativeAdView(activity).also { parent.addView(it) }
        NativeAdHelper2.loadAd(activity, "YOUR_NATIVE_AD_ID", adView)
        shadowOf(Looper.getMainLooper()).idle()
        // Loaded must come before impressed, and both are reported with type NATIVE.
        assertEquals(listOf("loaded NATIVE", "impressed NATIVE"), events)
        // Child 0 is the rendered ad; a click on it reaches the global callback as clicked.
        adView.getChildAt(0).performClick()
        assertEquals("clicked NATIVE", events.last())

        (adView.getChildAt(1) as TextView).performClick()
        // The click on child 1, the close TextView, removed the ad view from its parent.
        assertEquals(0, parent.childCount)
        controller.destroy()
        // Destroying the activity leaves NativeAdHelper2 with no per-load state.
        assertTrue(NativeAdHelper2.states.isEmpty())
    }

    @Test
    fun aFailedLoadReachesTheListenerAndTheGlobalCallback() {
        var failed: AdError? = null
        TopOnCallbackHolder.callBack = object : TopOnGlobalCallBack {
            override fun onAdLoadFail(type: AdType, error: AdError?) { events += "failed $type" }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adView = ATNativeAdView(activity)
        // An empty id makes the load fail; the failure reaches both the global callback and this
        // listener.
        NativeAdHelper2.loadAd(activity, "", adView, null, object : com.anythink.nativead.api.ATNativeNetworkListener {
            override fun onNativeAdLoaded() {}
            override fun onNativeAdLoadFail(error: AdError?) { failed = error }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("failed NATIVE"), events)
        assertEquals("3001", failed!!.code)
        // A failed load renders nothing into the ad view.
        assertEquals(0, adView.childCount)
    }
}
