package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.viewmodel.SetPersonaliseRecommendStateViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * 个性化推荐依赖注入
 */
val SetPersonaliseRecommendStateViewModelDefinition: Function2<Scope, DefinitionParameters, SetPersonaliseRecommendStateViewModel> = { scope, _ ->
    SetPersonaliseRecommendStateViewModel(scope.get<ApiInterface>())
}
