/*
 * Lists annotations, either one page of the current user's annotations or every annotation on a
 * given file.
 */
package com.obrazo.checkrules.viewmodel.mine

import com.obrazo.checkrules.App
import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.FileIdBody
import com.obrazo.checkrules.network.body.UserIdBody
import com.obrazo.checkrules.network.model.MyAnnotateBean

class MyAnnotateViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<List<MyAnnotateBean>>() {

    fun getList(pageIndex: Int) {
        request {
            // App.userId must be non-null before this runs, or the !! throws. Page size is fixed
            // at PAGE_SIZE.
            apiInterface.getMyAnnotateList(UserIdBody(App.userId!!, pageIndex, PAGE_SIZE))
        }
    }

    fun getListByFileId(fileId: String) {
        request {
            // No paging parameters are sent for a file's annotation list.
            apiInterface.getAnnotateListByFileId(FileIdBody(fileId))
        }
    }
}
