package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.viewmodel.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 定义个登录的Model注入模块
 */
val LoginViewModelDefinition: (Scope, ParametersHolder) -> LoginViewModel = { scope, _ ->
    LoginViewModel(scope.get<ApiInterface>())
}
