package app.di

import com.elnevio.fororderingtakeoutfood.net.MainApi
import com.elnevio.fororderingtakeoutfood.net.ApiService
import com.elnevio.fororderingtakeoutfood.ui.calendar.CalenderViewModel
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.AlmanacViewModel
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.AuspiciousDayViewModel
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.should.ShouldViewModel
import com.elnevio.fororderingtakeoutfood.ui.calendar.hour.HourViewModel
import com.elnevio.fororderingtakeoutfood.viewmodel.BuyCouponViewModel
import com.elnevio.fororderingtakeoutfood.viewmodel.CouponExplainViewModel
import com.elnevio.fororderingtakeoutfood.viewmodel.HomeViewModel
import com.elnevio.fororderingtakeoutfood.viewmodel.LeadViewModel
import com.elnevio.fororderingtakeoutfood.viewmodel.LogInfoViewModel
import com.elnevio.fororderingtakeoutfood.viewmodel.MainViewModel
import com.elnevio.fororderingtakeoutfood.viewmodel.MineViewModel
import com.elnevio.fororderingtakeoutfood.viewmodel.NearbyFoodDetailViewModel
import com.elnevio.fororderingtakeoutfood.viewmodel.NearbyFoodViewModel
import com.elnevio.fororderingtakeoutfood.viewmodel.RedPacketViewModel
import com.elnevio.fororderingtakeoutfood.viewmodel.TipViewModel
import com.elnevio.fororderingtakeoutfood.viewmodel.VipViewModel
import api.SimpleHttpApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The MainApi proxy is built lazily on first injection and then shared app-wide.
 */
val mainApiModule = module {
    single {
        NetClient.getMainRetrofit().create(
            MainApi::class.java
        )
    }
}

/**
 * The ApiService proxy is likewise one lazy app-wide instance, built from the same
 * NetClient.getMainRetrofit() call.
 */
val apiServiceModule = module {
    single {
        NetClient.getMainRetrofit().create(
            ApiService::class.java
        )
    }
}

/**
 * The JSON parser and the plain HTTP API of the app (api.SimpleHttpApi, full URLs).
 */
val netModule = module {
    single { NetClient.moshi }
    single {
        NetClient.getMainRetrofit().create(
            SimpleHttpApi::class.java
        )
    }
}

/**
 * Each view model is scoped to its owner's ViewModelStore and survives configuration changes. Each
 * is built by its Definition, which takes its dependencies from the graph and the page's Bundle
 * from the parameters. Any view model requested through Koin must be declared here, or resolution
 * fails at runtime.
 */
val viewModelModule = module {
    viewModel(definition = LeadViewModelDefinition)
    viewModel(definition = MainViewModelDefinition)
    viewModel(definition = HomeViewModelDefinition)
    viewModel(definition = MineViewModelDefinition)
    viewModel(definition = VipViewModelDefinition)
    viewModel(definition = LogInfoViewModelDefinition)
    viewModel(definition = CouponExplainViewModelDefinition)
    viewModel(definition = BuyCouponViewModelDefinition)
    viewModel(definition = TipViewModelDefinition)
    viewModel(definition = RedPacketViewModelDefinition)
    viewModel(definition = NearbyFoodViewModelDefinition)
    viewModel(definition = NearbyFoodDetailViewModelDefinition)

    viewModel(definition = CalenderViewModelDefinition)
    viewModel(definition = HourViewModelDefinition)
    viewModel(definition = ShouldViewModelDefinition)
    viewModel(definition = AuspiciousDayViewModelDefinition)
    viewModel(definition = AlmanacViewModelDefinition)
    viewModel(definition = AuspiciousDayMoreViewModelDefinition)
}

/** The modules that MyApplication starts Koin with. */
val appModules = listOf(mainApiModule, apiServiceModule, netModule, viewModelModule)
