package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.viewmodel.MarkHasReadViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 跟新文档是否已读ViewModel依赖注入模块
 */
val MarkHasReadViewModelDefinition: (Scope, ParametersHolder) -> MarkHasReadViewModel = { scope, _->
    MarkHasReadViewModel(scope.get<ApiInterface>())
}
