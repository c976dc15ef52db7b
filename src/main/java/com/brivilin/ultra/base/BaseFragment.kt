/*
 * Base fragment that inflates the given layout and stays registered with Bus from onCreate to
 * onDestroy. It runs an optional one-time lazy load on resume and manages a loading dialog in its
 * child fragment manager. initView is called from onViewCreated, and notHidden mirrors the last
 * onHiddenChanged value.
 */
package com.brivilin.ultra.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.common.LoadingDialog

abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {
    /**
     * Set after onLazyLoad runs and never reset here, so lazy loading happens once per instance.
     */
    var isLoaded = false
    private var loadingDialog: LoadingDialog? = null
    var notHidden: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Bus.register(this)
    }

    /**
     * Public so callers can trigger it outside onResume; once isLoaded is true, further calls do
     * nothing.
     */
    fun loadLazy() {
        if (useLazy() && !isLoaded) {
            onLazyLoad()
            isLoaded = true
        }
    }

    override fun onResume() {
        super.onResume()
        loadLazy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    open fun onLazyLoad() {}
    protected open fun useLazy(): Boolean {
        return false
    }

    protected abstract fun initView(view: View)

    /**
     * Shown through childFragmentManager, which ties the dialog to this fragment rather than to
     * the activity.
     */
    protected fun showLoading(cancelable: Boolean = true) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        if (loadingDialog!!.isAdded) {
            return
        }
        loadingDialog?.setCancelable(cancelable)
        loadingDialog?.show(childFragmentManager, "loading")
    }

    protected fun dismissLoading() {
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
        Bus.unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Changes only through show and hide transactions; it starts as true.
        notHidden = !hidden
    }
}
