/*
 * A base view model that runs a suspending request on the IO dispatcher and publishes its
 * HttpResult through a single LiveData. request stores the job so that cancel and onCleared can
 * stop it. On success it switches to Main, runs the doBeforePostValue hook, then sets the value
 * for observers added through observe. Failures are posted as error results, and subclasses can
 * call uploadFile inside request.
 */
package com.obrazo.checkrules.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obrazo.checkrules.App
import com.obrazo.checkrules.custom.HttpErrorException
import com.obrazo.checkrules.network.model.UploadFileBean
import com.brivilin.ultra.utils.BitmapUtil
import com.brivilin.ultra.utils.NetUtils
import com.brivilin.ultra.utils.isEmpty
import com.brivilin.ultra.utils.showToast

import java.io.File
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

open class NetworkViewModel<T> : ViewModel() {
    /**
     * This field holds only the latest launch; a new request overwrites it, so cancel reaches only
     * the most recent one.
     */
    protected var job: Job? = null
    private val owners = mutableListOf<LifecycleOwner>()
    val products = MutableLiveData<HttpResult<T>>()

    protected fun request(function: suspend CoroutineScope.() -> HttpResult<T>) {
        job = viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = viewModelScope.function()
                withContext(Dispatchers.Main) {
                    // The hook runs on the main thread before setValue, so subclasses can act on a
                    // result before observers receive it.
                    doBeforePostValue(data)
                    products.setValue(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Cancellation posts nothing, so a cancelled request leaves the previous value in
                // place.
                if (e is CancellationException) return@launch
                // Server errors keep their own message. Other failures get a default error, or a
                // fixed no-network message when no network is available.
                if (e is HttpErrorException) {
                    products.postValue(HttpResult.error(e.message))
                } else if(NetUtils.isNetAvailable()){
                    products.postValue(HttpResult.error())
                }else{
                    products.postValue(HttpResult.error("当前网络不可用,请检查您的网络设置"))

                }
            }
        }
    }

    fun cancel() {
        job?.cancel()
    }

    fun observe(owner: LifecycleOwner, observer: Observer<in HttpResult<T>>) {
        owners.add(owner)
        // Drops the owner once it is destroyed, so the view model doesn't keep it.
        owner.lifecycle.addObserver(LifecycleEventObserver { source, event -> if (event == Lifecycle.Event.ON_DESTROY) owners.remove(source) })
        products.observe(owner, observer)
    }


    override fun onCleared() {
        super.onCleared()
        cancel()
    }

    protected open fun doBeforePostValue(result: HttpResult<T>) {

    }

    fun createStringBody(content: String): RequestBody {
        return RequestBody.create("multipart/form-data".toMediaTypeOrNull(), content)
    }

    /**
     * Empty paths are skipped, and every other path becomes a "files" part, with the media type
     * sent as a text part. A failed result is shown as a toast but is still returned to the
     * caller.
     */
    protected suspend fun uploadFile(apiInterface: ApiInterface, mediaType: Int, vararg paths: String): HttpResult<List<UploadFileBean>> {
        val fileParts= mutableListOf<MultipartBody.Part>()
        paths.forEach {
            if (it.isEmpty()) {
                return@forEach
            }
            // Type 2 uploads are compressed before sending
            val file: File = if (mediaType == 2) File(BitmapUtil.compress(it, File(App.getFileDestPath()))) else File(it)
            val filePart = MultipartBody.Part.createFormData("files", file.name, RequestBody.create("file/*".toMediaTypeOrNull(), file))
            fileParts.add(filePart)
        }
        val fileType = createStringBody(mediaType.toString())
        val httpResult = apiInterface.uploadFile(fileType, fileParts)
        if (!httpResult.isOk) {
            showToast(httpResult.msg)
        }
        return httpResult
    }

}
