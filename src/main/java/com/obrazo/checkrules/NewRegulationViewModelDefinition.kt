package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.viewmodel.homepage.NewRegulationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 最新制度 Model 依赖注入模块
 */
val NewRegulationViewModelDefinition: (Scope, ParametersHolder) -> NewRegulationViewModel = { scope,_->
    NewRegulationViewModel(scope.get<ApiInterface>())

}
