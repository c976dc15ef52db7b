/*
 * Loads one PostBean by its id through the inherited request block.
 */
package com.obrazo.checkrules.viewmodel.community

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.IdBody
import com.obrazo.checkrules.network.model.PostBean

class PostDetailsViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<PostBean>() {

    fun getDetails(id: String) {
        request {
            // The id goes unchanged into an IdBody, as in the delete call.
            apiInterface.getPostDetails(IdBody(id))
        }
    }
}
