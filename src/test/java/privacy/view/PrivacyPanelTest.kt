/*
 * Checks PrivacyPanel, a view set as the activity's content that stacks one WebView page per
 * open(url). history.peek() gives the top page. onBack slides the top page out over SLIDE_MILLIS.
 * On the last page it destroys that page and finishes the activity, and after that it returns
 * false. The other tests cover the loading dialog around a page load and the hand-off of downloads
 * to the system.
 */
package privacy.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PrivacyPanelTest {
    // The host's part, as in the README example.
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val panel = PrivacyPanel(activity, "v1").also { activity.setContentView(it) }

    @After
    fun tearDown() = stopKoin()

    /**
     * Advances the main looper clock by millis and runs what falls due, such as slide ends and the
     * dialog timeout; with 0 it runs only work already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun backSlidesPagesOutThenClosesTheWindow() {
        panel.open("https://pay.example/cashier")
        panel.open("https://pay.example/agreement")
        assertTrue(panel.onBack())
        // The panel stays animating until the slide ends; the extra 100 ms makes sure the slide
        // has finished before the next checks.
        assertTrue(panel.animating)
        idle(PrivacyPanel.SLIDE_MILLIS + 100)
        assertFalse(panel.animating)
        // After the slide, one page view remains, and navigator lists only the remaining URL.
        assertEquals(1, panel.childCount)
        assertEquals(listOf("https://pay.example/cashier"), panel.navigator)

        // The top page is taken before going back so that its destruction can be checked
        // afterwards.
        val last = panel.pages.history.peek()
        assertTrue(panel.onBack())
        idle(PrivacyPanel.SLIDE_MILLIS + 100)
        assertTrue(shadowOf(last).wasDestroyCalled())
        // Finishing the activity and returning false from onBack happen only once no page is left.
        assertTrue(activity.isFinishing)
        assertFalse(panel.onBack())
    }

    @Test
    fun loadingDialogShowsWhileAPageLoadsAndTimesOut() {
        panel.open("https://pay.example/cashier")
        val webView = panel.pages.history.peek()
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, "https://pay.example/cashier", null)
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        client.onPageFinished(webView, "https://pay.example/cashier")
        idle()
        assertFalse(dialog.isShowing)

        client.onPageStarted(webView, "https://pay.example/slow", null)
        // The slow page never calls onPageFinished: the dialog is still up at 9000 ms and gone by
        // 10100 ms.
        idle(9000)
        assertTrue(dialog.isShowing)
        idle(1100)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun downloadIsHandedToTheSystem() {
        panel.open("https://pay.example/cashier")
        // Only the URL is checked; it must come back as the data of an ACTION_VIEW intent.
        shadowOf(panel.pages.history.peek()).downloadListener
            .onDownloadStart("https://pay.example/app.apk", "", "", "application/vnd.android.package-archive", 10)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://pay.example/app.apk", intent.dataString)
    }
}
