/*
 * Submits profile edits. When a head image is set, it is uploaded first, and the returned file key
 * replaces headImage before the edit call. The edit is sent only after a usable upload.
 */
package com.obrazo.checkrules.viewmodel.mine

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.HttpResult
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.EditUserInfoBody
import com.brivilin.ultra.utils.isEmpty

class EditUserInfoViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<Any>() {

    fun edit(body: EditUserInfoBody) {
        if (body.headImage.isEmpty()) {
            request {
                apiInterface.editUserInfo(body)
            }
        } else {
            request {
                // upload the new head image first, then submit its file key
                uploadFile(apiInterface, 2, body.headImage!!).let {
                    // If the upload fails or returns no file key, the request ends with an error
                    // result and editUserInfo is never called.
                    if (!it.isOk) {
                        return@request HttpResult.error("图片不合规")
                    }
                    if (it.data?.get(0)?.fileKey.isEmpty()) {
                        return@request HttpResult.error("图片不合规")
                    }

                    // This mutates the caller's body in place, so afterwards headImage holds the
                    // file key rather than the original value.
                    body.headImage = it.data!![0].fileKey
                    apiInterface.editUserInfo(body)
                }
            }
        }
    }
}
