/*
 * Builds a VipViewModel from the Application resolved in the scope; parameters given at resolution
 * are unused.
 */
package app.di

import android.app.Application
import com.elnevio.fororderingtakeoutfood.viewmodel.VipViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val VipViewModelDefinition: Scope.(ParametersHolder) -> VipViewModel =
    { _ ->
        VipViewModel(
            get<Application>(),
        )
    }
