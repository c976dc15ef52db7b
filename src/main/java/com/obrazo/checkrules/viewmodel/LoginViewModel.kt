/*
 * Logs a user in by phone with either a code or a password. Both public methods lead to one
 * private login that builds the LoginBody. On success, it stores the returned user details, sets
 * the push alias and posts a login event.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.IDENTITY_TYPE
import com.obrazo.checkrules.USER_ID
import com.obrazo.checkrules.USER_NAME
import com.obrazo.checkrules.USER_PHONE
import com.obrazo.checkrules.event.LoginEvent
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.HttpResult
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.LoginBody
import com.obrazo.checkrules.network.model.LoginBean
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.utils.Prefs
import com.mob.pushsdk.MobPush

class LoginViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<LoginBean>() {

    fun signIn(phone: String, code: String) {
        login(phone, 1, null, code)
    }

    fun login(phone: String, password: String) {
        login(phone, 2, password, null)
    }

    /**
     * Type 1 pairs a code with a null password, and type 2 pairs a password with a null code.
     */
    private fun login(phone: String, type: Int, password: String?, code: String?) {
        request {
            apiInterface.login(LoginBody(phone, type, password, code))
        }
    }

    /**
     * Acts only when result.isOk: it saves the user fields, sets the push alias, then posts
     * LoginEvent.
     */
    override fun doBeforePostValue(result: HttpResult<LoginBean>) {
        if (result.isOk) {
            val data = result.data
            Prefs.save(USER_ID, data?.userId)
            Prefs.save(USER_PHONE, data?.phoneNumber)
            Prefs.save(USER_NAME, data?.userNickName)
            // Identity falls back to 0 when data or its identity is null, while the other fields
            // are saved exactly as returned.
            Prefs.save(IDENTITY_TYPE, data?.identity ?: 0)
            MobPush.setAlias(data?.userId)
            Bus.post(LoginEvent())
        }
    }
}
