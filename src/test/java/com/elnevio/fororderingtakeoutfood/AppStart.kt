package com.elnevio.fororderingtakeoutfood

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.NetClient
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.AppServer
import java.io.File

/**
 * The app's start (README), not one of the tests (surefire's default includes leave it out):
 *
 *     mvn -q test -Dtest=AppStart [-Dscreen=PATH]
 *
 * boots the app on Robolectric from the manifest's launcher activity, prints the texts on the
 * screen and writes a PNG of the screen to PATH (default target/screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        // App server stand-in (stubs/server) on a free port; the app's base-URL setting points at it.
        val server = AppServer.start()
        System.setProperty(NetClient.SERVER_URL, "http://127.0.0.1:${server.address.port}/")
        println("app server stand-in: ${System.getProperty(NetClient.SERVER_URL)}")

        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val screen = activity.window.decorView
        println("screen of ${launcher.simpleName}:")
        printTexts(screen)
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File(System.getProperty("screen", "target/screen.png")).absoluteFile
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG of the screen (${bitmap.width}x${bitmap.height}): $file")
        server.stop(0)
        System.clearProperty(NetClient.SERVER_URL)
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
