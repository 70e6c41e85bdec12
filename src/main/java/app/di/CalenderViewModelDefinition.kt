/*
 * Builds a CalenderViewModel from the Application and MainApi resolved in the scope, in that
 * constructor order, ignoring passed parameters.
 */
package app.di

import android.app.Application
import com.elnevio.fororderingtakeoutfood.net.MainApi
import com.elnevio.fororderingtakeoutfood.ui.calendar.CalenderViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val CalenderViewModelDefinition: Scope.(ParametersHolder) -> CalenderViewModel =
    { _ ->
        CalenderViewModel(
            get<Application>(), get<MainApi>()
        )
    }
