/*
 * Builds a BuyCouponViewModel from the Application resolved in the scope; any parameters passed at
 * resolution are ignored.
 */
package app.di

import android.app.Application
import com.elnevio.fororderingtakeoutfood.viewmodel.BuyCouponViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val BuyCouponViewModelDefinition: Scope.(ParametersHolder) -> BuyCouponViewModel =
    { _ ->
        BuyCouponViewModel(
            get<Application>(),
        )
    }
