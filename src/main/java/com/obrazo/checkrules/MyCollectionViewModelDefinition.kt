package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.viewmodel.mine.MyCollectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 我的收藏Model注入模块
 */
val MyCollectionViewModelDefinition: (Scope, ParametersHolder) -> MyCollectionViewModel = { scope, _ ->
    MyCollectionViewModel(scope.get<ApiInterface>())
}
