/*
 * Loads homepage content as one HomepageBean per page index through the inherited request helper.
 * Page 1 fetches the first three new regulations and a page of recommended policies concurrently,
 * then merges them with makeData. Any other page fetches only policies and leaves the regulations
 * slot null.
 */
package com.obrazo.checkrules.viewmodel.homepage

import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.HttpResult
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.PagingBody
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.network.model.HomepageBean

import kotlinx.coroutines.async

class HomepageViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<HomepageBean>() {

    fun getData(pageIndex: Int) {
        request {
            // Pages after the first only extend the policy list, so the regulations field is left
            // null.
            if (pageIndex != 1) {
                val policyResult = apiInterface.getPolicy(PagingBody(pageIndex, PAGE_SIZE))
                HttpResult(
                    policyResult.respondCode, policyResult.msg, HomepageBean(
                        null, policyResult.data
                    )
                )
            } else {
                // Both calls start before either is awaited, so they run concurrently.
                val newRegulationsAsync =
                    async {
                        apiInterface.getNewRegulations(
                            PagingBody(1, 3)
                        )
                    }
                val policyRecommendAsync =
                    async {
                        apiInterface.getPolicy(
                            PagingBody(pageIndex, PAGE_SIZE)
                        )
                    }
                makeData(newRegulationsAsync.await(), policyRecommendAsync.await())
            }
        }
    }

    private fun makeData(
        newRegulationsResult: HttpResult<List<DocumentBean>>,
        recommendPolicy: HttpResult<List<DocumentBean>>
    ): HttpResult<HomepageBean> {
        // Status code and message come only from the policy response; the regulations result
        // contributes just its data.
        return HttpResult(
            recommendPolicy.respondCode,
            recommendPolicy.msg,
            HomepageBean(newRegulationsResult.data, recommendPolicy.data)
        )
    }

}
