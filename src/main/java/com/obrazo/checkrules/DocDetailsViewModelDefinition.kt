package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.viewmodel.DocDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 制度详情依赖注入模块
 */
val DocDetailsViewModelDefinition: (Scope, ParametersHolder) -> DocDetailsViewModel = { scope, _ ->
    DocDetailsViewModel(scope.get<ApiInterface>())
}
