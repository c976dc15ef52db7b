package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.viewmodel.homepage.PolicyRecommendViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 政策推荐 ViewModel 依赖注入模块
 */
val PolicyRecommendViewModelDefinition: (Scope, ParametersHolder) -> PolicyRecommendViewModel = {scope,_->
    PolicyRecommendViewModel(scope.get<ApiInterface>())
}
