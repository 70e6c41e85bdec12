/*
 * Builds an HourViewModel from the scope's Application and MainApi plus a Bundle read as the first
 * supplied parameter, which callers must pass.
 */
package app.di

import android.app.Application
import android.os.Bundle
import com.elnevio.fororderingtakeoutfood.net.MainApi
import com.elnevio.fororderingtakeoutfood.ui.calendar.hour.HourViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val HourViewModelDefinition: Scope.(ParametersHolder) -> HourViewModel =
    { (bundle: Bundle) ->
        HourViewModel(
            get<Application>(),
            get<MainApi>(),
            bundle,
        )
    }
