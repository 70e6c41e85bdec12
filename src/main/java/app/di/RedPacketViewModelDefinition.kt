/*
 * Builds a RedPacketViewModel from the Application resolved in the scope, ignoring any parameters
 * supplied at resolution.
 */
package app.di

import android.app.Application
import com.elnevio.fororderingtakeoutfood.viewmodel.RedPacketViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val RedPacketViewModelDefinition: Scope.(ParametersHolder) -> RedPacketViewModel =
    { _ ->
        RedPacketViewModel(
            get<Application>(),
        )
    }
