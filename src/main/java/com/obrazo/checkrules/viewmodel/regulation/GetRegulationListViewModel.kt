/*
 * Loads one page of regulation documents for a category in the chosen sort order, with the page
 * size fixed by the shared PAGE_SIZE constant rather than set by the caller.
 */
package com.obrazo.checkrules.viewmodel.regulation

import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.GetRegulationBody
import com.obrazo.checkrules.network.model.DocumentBean

/**
 * 获取法规页 分类元素
 */
class GetRegulationListViewModel(val apiInterface: ApiInterface) : NetworkViewModel<List<DocumentBean>>() {
    /**
     * Named arguments map sortType to searchOrder and pageIndex to pageNum, so the body's own
     * parameter order does not matter here.
     */
    fun getList(typeId: String, sortType: Int, pageIndex: Int) {
        request {
            apiInterface.getRegulationListByType(
                GetRegulationBody(
                    typeId = typeId,
                    searchOrder = sortType,
                    pageNum = pageIndex,
                    pageSize = PAGE_SIZE
                )
            )
        }
    }
}
