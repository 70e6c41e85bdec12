/*
 * Builds a MainViewModel from the scope's Application alone, discarding any parameters passed at
 * resolution.
 */
package app.di

import android.app.Application
import com.elnevio.fororderingtakeoutfood.viewmodel.MainViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val MainViewModelDefinition: Scope.(ParametersHolder) -> MainViewModel =
    { _ ->
        MainViewModel(
            get<Application>(),
        )
    }
