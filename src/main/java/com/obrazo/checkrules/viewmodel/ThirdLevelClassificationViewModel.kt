/*
 * Asks for the third-level classification of one type id by passing the call to the inherited
 * request helper, whose result type is SecondLevelClassificationBean.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.TypeIdBody
import com.obrazo.checkrules.network.model.SecondLevelClassificationBean

class ThirdLevelClassificationViewModel(private val apiInterface: ApiInterface) :
    NetworkViewModel<SecondLevelClassificationBean>() {

    fun getClassificationDetails(typeId: String) {
        request { apiInterface.getThirdLevelClassification(TypeIdBody(typeId)) }
    }
}
