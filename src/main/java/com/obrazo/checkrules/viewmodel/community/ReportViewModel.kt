/*
 * Forwards a prepared ReportBody to the report endpoint inside the inherited request block, with
 * no checks of its own.
 */
package com.obrazo.checkrules.viewmodel.community

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.ReportBody

/**
 * 举报接口
 */
class ReportViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<Any>() {
    fun report(reportBody: ReportBody) {
        request {
            apiInterface.report(reportBody)
        }
    }
}
