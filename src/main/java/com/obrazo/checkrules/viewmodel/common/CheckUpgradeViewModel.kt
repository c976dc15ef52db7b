/*
 * Each check() call starts a new request for the upgrade info, and its UpgradeBean result reaches
 * the view model's observers.
 */
package com.obrazo.checkrules.viewmodel.common

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.model.UpgradeBean

/**
 * Asks the server for the newest released version; the caller compares it with its own.
 */
class CheckUpgradeViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<UpgradeBean>() {

    fun check() {
        request {
            apiInterface.checkUpgrade()
        }
    }
}
