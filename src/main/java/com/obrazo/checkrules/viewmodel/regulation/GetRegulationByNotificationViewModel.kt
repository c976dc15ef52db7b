/*
 * Fetches documents for a notification: getList forwards the caller's GetRegulationBody unchanged
 * and runs the call in the inherited request.
 */
package com.obrazo.checkrules.viewmodel.regulation

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.GetRegulationBody
import com.obrazo.checkrules.network.model.DocumentBean

class GetRegulationByNotificationViewModel(val apiInterface: ApiInterface) : NetworkViewModel<List<DocumentBean>>() {
    fun getList(body: GetRegulationBody) {
        request {
            apiInterface.getRegulationByNotification(body).apply {
                // Tagging the result with the body's notificationType lets observers tell which
                // notification type a response answers.
                tag = body.notificationType
            }
        }
    }
}
