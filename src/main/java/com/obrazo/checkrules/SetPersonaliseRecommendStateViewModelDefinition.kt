package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.viewmodel.SetPersonaliseRecommendStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 个性化推荐依赖注入
 */
val SetPersonaliseRecommendStateViewModelDefinition: (Scope, ParametersHolder) -> SetPersonaliseRecommendStateViewModel = { scope, _ ->
    SetPersonaliseRecommendStateViewModel(scope.get<ApiInterface>())
}
