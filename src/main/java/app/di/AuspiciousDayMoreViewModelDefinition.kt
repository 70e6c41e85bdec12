/*
 * Builds an AuspiciousDayMoreViewModel from the scope's Application and a Bundle taken as the
 * first supplied parameter, so callers must pass that Bundle when resolving.
 */
package app.di

import android.app.Application
import android.os.Bundle
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more.AuspiciousDayMoreViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val AuspiciousDayMoreViewModelDefinition:
        Scope.(ParametersHolder) -> AuspiciousDayMoreViewModel =
    { (bundle: Bundle) ->
        AuspiciousDayMoreViewModel(
            get<Application>(),
            bundle,
        )
    }
