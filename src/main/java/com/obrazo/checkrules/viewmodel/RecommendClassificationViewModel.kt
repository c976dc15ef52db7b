/*
 * Fetches recommended classifications. Every call sends the same fixed PagingBody(1, 3), so
 * callers pass no paging values.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.PagingBody
import com.obrazo.checkrules.network.model.RecommendTypeBean

class RecommendClassificationViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<List<RecommendTypeBean>>() {
    fun getRecommend() {
        request { apiInterface.getRecommendClassification(PagingBody(1, 3)) }
    }
}
