/*
 * Builds a TipViewModel from the scope's Application alone, discarding any parameters given at
 * resolution.
 */
package app.di

import android.app.Application
import com.elnevio.fororderingtakeoutfood.viewmodel.TipViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val TipViewModelDefinition: Scope.(ParametersHolder) -> TipViewModel =
    { _ ->
        TipViewModel(
            get<Application>(),
        )
    }
