/*
 * Fetches second-level classification data for a root id by wrapping getSecondLevelClassification
 * in the inherited request block, typed as SecondLevelClassificationBean.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.RootIdBody
import com.obrazo.checkrules.network.model.SecondLevelClassificationBean

class SecondLevelClassificationViewModel(private val apiInterface: ApiInterface): NetworkViewModel<SecondLevelClassificationBean>() {

    /**
     * rootId goes into RootIdBody unchecked, even when empty.
     */
    fun getClassification(rootId: String) {
        request {
            apiInterface.getSecondLevelClassification(
                RootIdBody(rootId)
            )
        }
    }
}
