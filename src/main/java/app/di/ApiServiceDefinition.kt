/*
 * Definition that ignores its parameters and, on each run, creates a fresh RetrofitServiceProvider
 * and returns the ApiService it provides.
 */
package app.di

import com.elnevio.fororderingtakeoutfood.net.ApiService
import com.elnevio.fororderingtakeoutfood.net.RetrofitServiceProvider
import org.koin.core.scope.Scope
import parameter.ParametersHolder

val ApiServiceDefinition: Scope.(ParametersHolder) -> ApiService =
    { _ ->

        RetrofitServiceProvider().getApiService()

    }
