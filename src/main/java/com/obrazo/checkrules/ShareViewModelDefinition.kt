package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.viewmodel.ShareViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 文档分享依赖注入模块
 */
val ShareViewModelDefinition: (Scope, ParametersHolder) -> ShareViewModel = { scope, _ ->
    ShareViewModel(scope.get<ApiInterface>())
}
