/*
 * Sends a delete request for one post through the inherited request block.
 */
package com.obrazo.checkrules.viewmodel.community

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.IdBody

class DeletePostViewModel(val apiInterface: ApiInterface) : NetworkViewModel<Any>() {
    //删除帖子，结果里带上帖子id
    fun delete(id: String) {
        request {
            // apply hands back the same response, now tagged with the post id.
            apiInterface.deletePost(IdBody(id)).apply {
                tag = id
            }
        }
    }
}
