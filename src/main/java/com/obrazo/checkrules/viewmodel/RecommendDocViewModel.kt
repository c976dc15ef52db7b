/*
 * Loads a page of recommended documents and picks one of two modes from stored preferences.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.IS_FIRST_LOAD
import com.obrazo.checkrules.OPEN_PERSONALISE
import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.GetRecommendBody
import com.obrazo.checkrules.network.model.DocumentBean
import com.brivilin.ultra.utils.Prefs

class RecommendDocViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<List<DocumentBean>>() {
    fun getRecommend(pageIndex: Int) {
        val isFirstLaunch = Prefs.getBoolean(IS_FIRST_LOAD, true)
        val isOpenPersonalise = Prefs.getBoolean(OPEN_PERSONALISE, true)
        request {
            // Sends mode 1 on first launch or when personalisation is off, and mode 2 otherwise.
            // Both flags default to true, so the first call sends 1.
            apiInterface.getRecommend(GetRecommendBody(pageIndex, PAGE_SIZE, if (isFirstLaunch || !isOpenPersonalise) 1 else 2))
        }
        // The flag was read before this reset, so only later calls can use mode 2. The reset does
        // not check the request's result.
        if (isFirstLaunch) {
            Prefs.save(IS_FIRST_LOAD, false)
        }
    }
}
