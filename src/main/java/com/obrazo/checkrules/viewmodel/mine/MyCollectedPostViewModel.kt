/*
 * Fetches one page of the posts the user has collected, sending only the page index in a
 * GetCollectPostBody.
 */
package com.obrazo.checkrules.viewmodel.mine

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.GetCollectPostBody
import com.obrazo.checkrules.network.model.PostBean

class MyCollectedPostViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<List<PostBean>>() {

    fun getList(pageIndex: Int) {
        request {
            apiInterface.getMyCollectedPost(GetCollectPostBody(pageIndex))
        }
    }
}
