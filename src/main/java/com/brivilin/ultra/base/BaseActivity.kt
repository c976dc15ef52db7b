/*
 * Base activity that inflates the layout given to its constructor, turns activity-result launching
 * into callbacks, and keeps one loading dialog. The result launcher is registered once, when the
 * activity is constructed. Each startForActivityResult overload pushes its callback onto a shared
 * deque and then launches, and the launcher takes a callback from that deque when a result comes
 * back. onCreate and onDestroy pair Bus registration with the addActivity and finishActivity
 * helpers, so subclasses that override them must call super.
 */
package com.brivilin.ultra.base

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.brivilin.ultra.addActivity
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.common.LoadingDialog
import com.brivilin.ultra.finishActivity
import java.util.ArrayDeque
import java.util.Deque

typealias ResultCallBack = (resultCode: Int, data: Intent) -> Unit

abstract class BaseActivity(layoutId: Int) : AppCompatActivity(layoutId) {
    /**
     * Runs before super.onCreate, which is where AppCompatActivity(layoutId) sets the content
     * view, so anything done here comes before the layout is applied.
     */
    protected open fun initBeforeSetContentView() {}

    private var loadingDialog: LoadingDialog? = null

    /**
     * Callbacks waiting for results, newest at the head. push adds at the head and poll removes
     * from it, and poll on an empty deque returns null, so that result is dropped.
     */
    private val resultCallBacks: Deque<(Int, Intent) -> Unit> = ArrayDeque()

    // Results are delivered to the most recently registered callback
    private val activityForResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A null data Intent is replaced by an empty one, so callbacks always get a non-null
        // Intent.
        resultCallBacks.poll()?.invoke(it.resultCode, it.data ?: Intent())
    }

    protected fun startForActivityResult(cls: Class<*>, block: Intent.() -> Unit = {}, callBack: ResultCallBack) {
        // The callback is queued before launch, so it is already in the deque when the result
        // arrives.
        resultCallBacks.push(callBack)
        activityForResult.launch(Intent(this, cls).apply(block))
    }

    protected open fun startForActivityResult(intent: Intent, callBack: ResultCallBack) {
        resultCallBacks.push(callBack)
        activityForResult.launch(intent)
    }

    protected fun startForActivityResult(cls: Class<*>, callBack: ResultCallBack) {
        startForActivityResult(cls, {}, callBack)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initBeforeSetContentView()
        super.onCreate(savedInstanceState)
        addActivity(this)
        Bus.register(this)
    }

    /**
     * Reuses a single dialog instance. If it is already added, the call returns before
     * setCancelable, so a second call with a different flag has no effect.
     */
    protected fun showLoading(cancelable: Boolean = true) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        if (loadingDialog!!.isAdded) {
            return
        }
        loadingDialog?.setCancelable(cancelable)
        loadingDialog?.show(supportFragmentManager, "loading")
    }

    fun dismissLoading() {
        if (isProgressShowing()) {
            loadingDialog?.dismiss()
        }
    }

    protected fun isProgressShowing(): Boolean {
        // Set by show itself, so a dialog whose show transaction is still pending counts too.
        return loadingDialog?.isShowing ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        finishActivity(this)
        Bus.unregister(this)
    }
}
