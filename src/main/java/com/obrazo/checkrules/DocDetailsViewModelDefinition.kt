package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.viewmodel.DocDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * 制度详情依赖注入模块
 */
val DocDetailsViewModelDefinition: Function2<Scope, DefinitionParameters, DocDetailsViewModel> = { scope, _ ->
    DocDetailsViewModel(scope.get<ApiInterface>())
}
