package com.elnevio.fororderingtakeoutfood.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.NetClient
import com.elnevio.fororderingtakeoutfood.app.MyApplication
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.AppServer
import java.time.Duration

/** The pages of the coupon flow run against the app server stand-in, as the start command runs them. */
abstract class PageTest {

    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        server = AppServer.start()
        System.setProperty(NetClient.SERVER_URL, "http://127.0.0.1:${server.address.port}/")
        MyApplication.instance.basePayResultData.value = 0
    }

    @After
    fun stopServer() {
        stopKoin()
        System.clearProperty(NetClient.SERVER_URL)
        server.stop(0)
    }

    /** Runs the main looper until condition holds (network answers come from other threads). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(what, condition())
    }

    /** The page that the activity started last (ActivityRouter's intent), started. */
    fun <T : Activity> startedPage(from: Activity, page: Class<T>): ActivityController<T> {
        val intent: Intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(page, intent).setup()
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    fun <T : View> findView(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findView(view.getChildAt(it), type) }
        else -> null
    }

    /** A user's click (after the throttle's interval) on the view, or its parent when it has no listener. */
    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val target = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
