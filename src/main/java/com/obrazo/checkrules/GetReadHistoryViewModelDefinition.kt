package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.viewmodel.mine.GetReadHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 浏览记录ViewModel依赖注入
 */
val GetReadHistoryViewModelDefinition: (Scope, ParametersHolder) -> GetReadHistoryViewModel = { scope, _ ->
    GetReadHistoryViewModel(scope.get<ApiInterface>())
}
