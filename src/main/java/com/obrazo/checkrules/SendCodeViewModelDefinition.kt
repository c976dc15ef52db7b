package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.viewmodel.SendCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 发送验证码ViewModel依赖注入模块
 */
val SendCodeViewModelDefinition: (Scope, ParametersHolder) -> SendCodeViewModel = { scope, _ ->
    SendCodeViewModel(scope.get<ApiInterface>())
}
