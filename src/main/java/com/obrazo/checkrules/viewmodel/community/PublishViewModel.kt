/*
 * Publishes a post, either as text only or by first uploading the given photos. After the upload,
 * each photo's scan result is checked, and then the file keys are sent along with the text.
 */
package com.obrazo.checkrules.viewmodel.community

import com.obrazo.checkrules.custom.HttpErrorException
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.model.PublishBody

class PublishViewModel(val apiInterface: ApiInterface) : NetworkViewModel<Any>() {
    //发布留言
    fun publish(content: String, photos: List<String>) {
        // With no photos the upload step is skipped and only the content is sent.
        if (photos.isEmpty()) {
            request {
                apiInterface.publish(
                    PublishBody(content = content)
                )
            }
        } else {
            request {
                // The 2 passed here matches the attachmentTypes value used in the publish call
                // below.
                val result = uploadFile(
                    apiInterface,
                    2,
                    *photos.toTypedArray()
                )
                if (result.isOk) {
                    var fileKeys = result.data?.map {
                        // One photo whose scanResult is not "pass" throws and aborts the whole
                        // block, so nothing is published.
                        if (it.scanResult != "pass") throw HttpErrorException("图片不合规")
                        it.fileKey
                    }
                    // The keys are comma-joined, for example ["a","b"] becomes "a,b". Null upload
                    // data gives null attachmentKeys.
                    apiInterface.publish(
                        PublishBody(
                            content = content,
                            attachmentKeys = fileKeys?.joinToString(","),
                            attachmentTypes = 2
                        )
                    )
                } else {
                    throw HttpErrorException(result.msg)
                }
            }
        }
    }
}
