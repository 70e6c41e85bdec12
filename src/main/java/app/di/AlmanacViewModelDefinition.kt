/*
 * Koin definition that builds an AlmanacViewModel from the Application and MainApi resolved in the
 * calling scope, ignoring any passed parameters.
 */
package app.di

import android.app.Application
import com.elnevio.fororderingtakeoutfood.net.MainApi
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.AlmanacViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val AlmanacViewModelDefinition: Scope.(ParametersHolder) -> AlmanacViewModel =
    { _ ->
        AlmanacViewModel(
            get<Application>(),
            get<MainApi>(),
        )
    }
