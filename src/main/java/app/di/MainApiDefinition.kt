package app.di

import com.elnevio.fororderingtakeoutfood.net.MainApi
import com.elnevio.fororderingtakeoutfood.net.RetrofitServiceProvider
import org.koin.core.scope.Scope
import parameter.ParametersHolder

/**
 * Each run builds a new RetrofitServiceProvider and asks it for MainApi.
 */
val MainApiDefinition: Scope.(ParametersHolder) -> MainApi = { _ ->

    RetrofitServiceProvider().getMainApi()

}
