package app.di

import com.elnevio.fororderingtakeoutfood.net.MainApi
import com.elnevio.fororderingtakeoutfood.net.service.ApiService
import com.elnevio.fororderingtakeoutfood.ui.calendar.CalenderViewModel
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.AlmanacViewModel
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.AuspiciousDayViewModel
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more.AuspiciousDayMoreViewModel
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
 * Each view model is scoped to its owner's ViewModelStore and survives configuration changes. None
 * takes constructor dependencies. Any view model requested through Koin must be declared here, or
 * resolution fails at runtime.
 */
val viewModelModule = module {
    viewModel { LeadViewModel() }
    viewModel { MainViewModel() }
    viewModel { HomeViewModel() }
    viewModel { MineViewModel() }
    viewModel { VipViewModel() }
    viewModel { LogInfoViewModel() }
    viewModel { CouponExplainViewModel() }
    viewModel { BuyCouponViewModel() }
    viewModel { TipViewModel() }
    viewModel { RedPacketViewModel() }
    viewModel { NearbyFoodViewModel() }
    viewModel { NearbyFoodDetailViewModel() }

    viewModel {CalenderViewModel()}
    viewModel { HourViewModel() }
    viewModel { ShouldViewModel() }
    viewModel { AuspiciousDayViewModel() }
    viewModel { AlmanacViewModel() }
    viewModel { AuspiciousDayMoreViewModel() }
}
