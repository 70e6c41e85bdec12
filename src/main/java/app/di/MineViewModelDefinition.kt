/*
 * Builds a MineViewModel from the Application resolved in the scope; parameters given at
 * resolution are ignored.
 */
package app.di

import android.app.Application
import com.elnevio.fororderingtakeoutfood.viewmodel.MineViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val MineViewModelDefinition: Scope.(ParametersHolder) -> MineViewModel =
    { _ ->
        MineViewModel(
            get<Application>(),
        )
    }
