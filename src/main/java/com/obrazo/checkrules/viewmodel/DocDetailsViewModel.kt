/*
 * Loads one document's details by file id through NetworkViewModel.request, which is typed to
 * DocumentBean.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.FileIdBody
import com.obrazo.checkrules.network.model.DocumentBean

class DocDetailsViewModel(private val apiInterface: ApiInterface) :
    NetworkViewModel<DocumentBean>() {
  fun getDocDetails(fileId: String) {
    request { apiInterface.getDocDetails(FileIdBody(fileId)) }
  }
}
