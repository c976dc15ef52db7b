/*
 * Simulates two slow lookups and starts them together when the ViewModel is created. Each lookup
 * switches to Dispatchers.IO, waits, logs and returns a fixed string.
 */
package com.obrazo.checkrules.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.HttpResult
import com.brivilin.ultra.utils.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TestViewModel(private val apiInterface: ApiInterface) : ViewModel() {
    val date = MutableLiveData<HttpResult<String>>()

    /**
     * Suspends the caller for about three seconds on Dispatchers.IO, then returns the same literal
     * it logs.
     */
    suspend fun getUserId(): String {
        Logger.d("getUserId")
        return withContext(Dispatchers.IO) {
            delay(3000)
            Logger.d("123333")
            return@withContext "123333"
        }
    }

    suspend fun getToken(): String {
        Logger.d("getToken")
        return withContext(Dispatchers.IO) {
            delay(4000)
            Logger.d("sssss")
            return@withContext "sssss"
        }
    }

    init {
        // Start both lookups concurrently; the results are not awaited
        viewModelScope.launch {
            val userId = async { getUserId() }
            // Both async blocks start before either finishes, so the pair completes after roughly
            // four seconds, the longer delay, rather than seven; clearing the ViewModel cancels
            // viewModelScope and both pending delays.
            val token = async { getToken() }
        }
    }

    override fun onCleared() {
        super.onCleared()
        Logger.d("onCleared")
    }
}
