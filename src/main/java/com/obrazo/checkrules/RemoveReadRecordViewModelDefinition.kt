package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.viewmodel.mine.RemoveReadRecordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 *  清除浏览记录依赖注入
 */
val RemoveReadRecordViewModelDefinition: (Scope, ParametersHolder) -> RemoveReadRecordViewModel = { scope, _ ->
    RemoveReadRecordViewModel(scope.get<ApiInterface>())
}
