package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.viewmodel.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 搜索列表模块依赖注入
 */
val SearchViewModelDefinition: (Scope, ParametersHolder) -> SearchViewModel = { scope, _ ->
    SearchViewModel(scope.get<ApiInterface>())
}
