/*
 * Builds a HomeViewModel from the scope's Application alone, discarding any parameters given at
 * resolution.
 */
package app.di

import android.app.Application
import com.elnevio.fororderingtakeoutfood.viewmodel.HomeViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val HomeViewModelDefinition: Scope.(ParametersHolder) -> HomeViewModel =
    { _ ->
        HomeViewModel(
            get<Application>(),
        )
    }
