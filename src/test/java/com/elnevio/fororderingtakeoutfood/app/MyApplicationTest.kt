/*
 * Checks that Robolectric's application is the MyApplication instance and that its start registers
 * that same object as the Application in Koin's global graph.
 */
package com.elnevio.fororderingtakeoutfood.app

import android.app.Application
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun applicationStartsWithKoinGraph() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, MyApplication.instance)
        assertSame(app, GlobalContext.get().get<Application>())
    }
}
