/*
 * Builds a LeadViewModel from the scope's Application alone, discarding any parameters given at
 * resolution.
 */
package app.di

import android.app.Application
import com.elnevio.fororderingtakeoutfood.viewmodel.LeadViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val LeadViewModelDefinition: Scope.(ParametersHolder) -> LeadViewModel =
    { _ ->
        LeadViewModel(
            get<Application>(),
        )
    }
