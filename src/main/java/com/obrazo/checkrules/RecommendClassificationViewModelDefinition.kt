package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.viewmodel.RecommendClassificationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 推荐分类依赖
 */
val RecommendClassificationViewModelDefinition: (Scope, ParametersHolder) -> RecommendClassificationViewModel = { scope, _ ->
    RecommendClassificationViewModel(scope.get<ApiInterface>())
}
