/*
 * Runs TopOnSplashAdActivity and SplashAdLoader under Robolectric, with the placement passed in
 * the intent under PLACEMENT_ID. With the placeholder id, an ad view is added to the loader's
 * adContainer, and clicking its second child removes it and finishes the activity. An empty id
 * finishes the page at once. An ad loaded while the host is paused is only added on resume and
 * ends itself after 3 s, calling onSplashEnd.
 */
package app.splash

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welsalia.topon.module.splash.TopOnSplashAdActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashAdLoaderTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Runs the main-looper tasks that are due now, but not delayed ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start and resume.
     */
    private fun start(placement: String) = Robolectric.buildActivity(
        TopOnSplashAdActivity::class.java,
        Intent().putExtra(TopOnSplashAdActivity.PLACEMENT_ID, placement),
    ).setup().get()

    @Test
    fun theSplashPageShowsTheAdAndSkipEndsIt() {
        val activity = start("YOUR_SPLASH_AD_ID")
        idle()
        assertFalse(activity.loader.isLoading)
        // The ad view is the container's first child, and its child at index 1 is the TextView
        // whose click ends the splash.
        val ad = activity.loader.adContainer!!.getChildAt(0) as ViewGroup
        assertFalse(activity.isFinishing)
        (ad.getChildAt(1) as TextView).performClick()
        assertEquals(0, activity.loader.adContainer!!.childCount)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAdLoadedWhilePausedWaitsForResume() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        var ended = false
        // The activity is passed for both of the first two parameters; the callback only notes
        // that the splash ended.
        val loader = SplashAdLoader(controller.get(), controller.get(), "YOUR_SPLASH_AD_ID", 5000,
            object : TopOnSplashAdActivity.SplashCallback { override fun onSplashEnd() { ended = true } }, null)
        // The container is set by hand because no splash page creates it here.
        loader.adContainer = FrameLayout(controller.get())
        // Pausing before loadAd makes the loaded ad wait.
        controller.pause()
        loader.splashAd.loadAd()
        idle()
        assertEquals(0, loader.adContainer!!.childCount)
        controller.resume()
        // resume adds the ad at once, with no idling needed.
        assertEquals(1, loader.adContainer!!.childCount)
        // the placeholder ends by itself after 3 s
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertTrue(ended)
    }

    @Test
    fun noAdEndsTheSplashAtOnce() {
        // An empty placement ends the splash as soon as the page is set up.
        val activity = start("")
        idle()
        assertTrue(activity.isFinishing)
    }
}
