/*
 * Sends a collect or uncollect request and tags the response with a StateBean that holds the
 * resulting collection status for the object.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.COLLECTED
import com.obrazo.checkrules.NOT_COLLECTED
import com.obrazo.checkrules.custom.iflogin.IfLogin
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.CollectBody
import com.obrazo.checkrules.network.model.StateBean

class CollectViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<Any>() {
  /**
   *
   * @param isCollect      是否收藏:1是,2否
   * @param objectType     收藏对象类型
   * */
  @IfLogin
  fun collect(isCollect: Boolean, fileId: String?, id: String, objectType: Int? = null) {
    request {
      apiInterface.collect(
          CollectBody(if (isCollect) COLLECTED else NOT_COLLECTED, fileId, id, objectType)
      ).apply {
        // The status follows the response. If isOk is true, it is the requested state. Otherwise
        // it is the opposite: with isCollect=true and isOk=false the status is NOT_COLLECTED. A
        // null objectType goes into the body as null, but the tag records it as 2.
        tag =
            StateBean(
                userId = "",
                objectId = id,
                status = if ((if (isOk) !isCollect else isCollect).not() ) COLLECTED else NOT_COLLECTED,  // 收藏状态更新
                /**
                 * 收藏对象的type
                 * */
                objectType = objectType ?: 2
            )
      }
    }
  }
}
