/*
 * Checks that ActivityRouter.startFragment, given a Fragment class and a bundle, starts an intent
 * that FragmentContainerActivity turns into that fragment with the bundle as its arguments. The
 * intent is taken from the starting activity's shadow and used to build the container, whose
 * fragment sits in android.R.id.content.
 */
package com.welsalia.base.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityRouterTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun opensFragmentPageWithItsArguments() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val router = ActivityRouter.from(activity)
        router.bundle = Bundle().apply { putString("calender_hour", "2024-03-05") }
        ActivityRouter.startFragment(router, Fragment::class.java)

        val intent = shadowOf(activity).nextStartedActivity
        val page = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
            .supportFragmentManager.findFragmentById(android.R.id.content)!!

        // The exact class is compared, so the container must create the named class itself rather
        // than a subclass.
        assertEquals(Fragment::class.java, page.javaClass)
        assertEquals("2024-03-05", page.requireArguments().getString("calender_hour"))
    }
}
