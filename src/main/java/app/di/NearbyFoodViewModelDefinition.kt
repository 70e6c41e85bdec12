/*
 * Builds a NearbyFoodViewModel from the Application resolved in the scope, ignoring any parameters
 * supplied at resolution.
 */
package app.di

import android.app.Application
import com.elnevio.fororderingtakeoutfood.viewmodel.NearbyFoodViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val NearbyFoodViewModelDefinition: Scope.(ParametersHolder) -> NearbyFoodViewModel =
    { _ ->
        NearbyFoodViewModel(
            get<Application>(),
        )
    }
