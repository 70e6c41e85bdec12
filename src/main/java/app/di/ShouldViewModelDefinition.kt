/*
 * Builds a ShouldViewModel from the scope's Application and MainApi, plus a Bundle destructured
 * from the first supplied parameter, so resolution needs that Bundle passed in.
 */
package app.di

import android.app.Application
import android.os.Bundle
import com.elnevio.fororderingtakeoutfood.net.MainApi
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.should.ShouldViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val ShouldViewModelDefinition: Scope.(ParametersHolder) -> ShouldViewModel =
    { (bundle: Bundle) ->
        ShouldViewModel(
            get<Application>(),
            get<MainApi>(),
            bundle,
        )
    }
