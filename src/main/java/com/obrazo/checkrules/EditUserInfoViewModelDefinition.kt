package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.viewmodel.mine.EditUserInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 修改个人信息ViewModel依赖注入
 */
val EditUserInfoViewModelDefinition: (Scope, ParametersHolder) -> EditUserInfoViewModel = { scope, _ ->
    EditUserInfoViewModel(scope.get<ApiInterface>())
}
