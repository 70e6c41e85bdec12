/*
 * Builds a CouponExplainViewModel with only the Application resolved from the scope; parameters
 * supplied at resolution are ignored.
 */
package app.di

import android.app.Application
import com.elnevio.fororderingtakeoutfood.viewmodel.CouponExplainViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val CouponExplainViewModelDefinition:
        Scope.(ParametersHolder) -> CouponExplainViewModel =
    { _ ->
        CouponExplainViewModel(
            get<Application>(),
        )
    }
