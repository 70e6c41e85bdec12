/*
 * Builds a LogInfoViewModel using only the Application resolved from the scope; any supplied
 * parameters go unused.
 */
package app.di

import android.app.Application
import com.elnevio.fororderingtakeoutfood.viewmodel.LogInfoViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val LogInfoViewModelDefinition: Scope.(ParametersHolder) -> LogInfoViewModel =
    { _ ->
        LogInfoViewModel(
            get<Application>(),
        )
    }
