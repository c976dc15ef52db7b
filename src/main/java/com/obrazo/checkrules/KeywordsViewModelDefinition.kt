package com.obrazo.checkrules

import com.obrazo.checkrules.viewmodel.KeywordsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 搜索关键字模块依赖注入
 */
val KeywordsViewModelDefinition: (Scope, ParametersHolder) -> KeywordsViewModel = { _, _ ->
    KeywordsViewModel()
}
