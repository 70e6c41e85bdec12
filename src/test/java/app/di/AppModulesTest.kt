/*
 * Resolves ShouldViewModel from the global Koin container with parameters built from a page
 * Bundle. It checks that the view model gets the very ByDay put into the Bundle and the
 * container's MainApi. GlobalContext.get() needs Koin to be started already, and tearDown stops it
 * after each test.
 */
package app.di

import android.os.Bundle
import com.elnevio.fororderingtakeoutfood.bean.ByDay
import com.elnevio.fororderingtakeoutfood.net.MainApi
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.should.ShouldViewModel
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import parameter.ParametersHelper

@RunWith(RobolectricTestRunner::class)
class AppModulesTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun viewModelGetsPageBundleAndMainApi() {
        val day = ByDay(riqi = "2024-03-05")
        // An in-memory Bundle is never parcelled here, so assertSame can expect the same ByDay
        // instance back.
        val arguments = Bundle().apply { putParcelable("almanac_should", day) }
        val koin = GlobalContext.get()

        val viewModel = koin.get<ShouldViewModel> { ParametersHelper.fromBundle(arguments) }

        assertSame(day, viewModel.shouldDay)
        // The view model holds the same MainApi instance that the container hands out directly.
        assertSame(koin.get<MainApi>(), viewModel.mainApi)
    }
}
