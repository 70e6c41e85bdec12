/*
 * Builds a NearbyFoodDetailViewModel with only the scope's Application; unlike the Bundle-taking
 * definitions, it ignores any parameters passed at resolution.
 */
package app.di

import android.app.Application
import com.elnevio.fororderingtakeoutfood.viewmodel.NearbyFoodDetailViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val NearbyFoodDetailViewModelDefinition:
        Scope.(ParametersHolder) -> NearbyFoodDetailViewModel =
    { _ ->
        NearbyFoodDetailViewModel(
            get<Application>(),
        )
    }
