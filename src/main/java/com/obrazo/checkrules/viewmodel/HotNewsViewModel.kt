/*
 * Fetches the hot-news document list for a given type by wrapping it in a TypeBody and handing the
 * call to the inherited request.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.TypeBody
import com.obrazo.checkrules.network.model.DocumentBean

class HotNewsViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<List<DocumentBean>>() {
    fun getHotNews(type: Int) {
        request {
            apiInterface.getHotNews(TypeBody(type))
        }
    }
}
