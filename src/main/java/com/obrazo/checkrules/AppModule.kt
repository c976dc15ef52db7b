package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.HeaderInterceptor
import com.obrazo.checkrules.viewmodel.EditFollowedTipViewModel
import com.obrazo.checkrules.viewmodel.EditMyFollowViewModel
import com.obrazo.checkrules.viewmodel.GetDocListViewModel
import com.obrazo.checkrules.viewmodel.RecommendDocViewModel
import com.obrazo.checkrules.viewmodel.SecondLevelClassificationViewModel
import com.obrazo.checkrules.viewmodel.TestViewModel
import com.obrazo.checkrules.viewmodel.ThirdLevelClassificationViewModel
import com.obrazo.checkrules.viewmodel.CollectViewModel
import com.obrazo.checkrules.viewmodel.mine.MineViewModel
import com.obrazo.checkrules.viewmodel.mine.MyFollowViewModel
import com.brivilin.ultra.network.NetworkConfig
import com.brivilin.ultra.network.networkModule
import com.brivilin.ultra.network.provideLogControlInterceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

//api 模块
private val apiModules = module {
    //apiInterface
    factory {
        // factory builds a new ApiInterface on every injection, and get() must find a Retrofit
        // binding in some module of appModules, or resolution fails at runtime.
        provideApiInterface(
            get()
        )
    }

    //NetworkConfig
    factory {
        // Retrofit rejects a base URL that does not end in "/", so keep the trailing slash when
        // changing it.
        NetworkConfig(
            System.getProperty("checkrules.baseUrl") ?: "http://api.example/hio/cgd/v2/",
            mutableListOf(
                HeaderInterceptor(),
                provideLogControlInterceptor()
            )
        )
    }
}

//viewModels 模块
private val viewModels = module {
    viewModel{TestViewModel(get())}
    viewModel{MyFollowViewModel(get())}
    viewModel{EditMyFollowViewModel(get())}
    viewModel{SecondLevelClassificationViewModel(get())}
    viewModel{ThirdLevelClassificationViewModel(get())}
    // This one is built without get(), so it needs no binding.
    viewModel{EditFollowedTipViewModel()}
    viewModel{RecommendDocViewModel(get())}
    viewModel{MineViewModel(get())}
    viewModel{GetDocListViewModel(get())}
    viewModel{CollectViewModel(get())}
}

//Fragment 模块
private val fragmentModule = module {
    //fragment 的依赖以及 viewModel
}

private fun provideApiInterface(retrofit: Retrofit): ApiInterface =
    retrofit.create(ApiInterface::class.java)

/**
 * Every type fetched by get() above must come from a module in this list.
 */
val appModules = mutableListOf(
    //fragment 模块
    fragmentModule,
    //viewModels 模块
    viewModels,
    //api 模块
    apiModules,
    //Network 模块
    networkModule
)
