/*
 * Builds an AuspiciousDayViewModel from the scope's Application plus a Bundle destructured from
 * the first supplied parameter, which callers must provide.
 */
package app.di

import android.app.Application
import android.os.Bundle
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.AuspiciousDayViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val AuspiciousDayViewModelDefinition: Scope.(ParametersHolder) -> AuspiciousDayViewModel =
    { (bundle: Bundle) ->
        AuspiciousDayViewModel(
            get<Application>(),
            bundle,
        )
    }
