/*
 * Hosts a shared list screen: the activity supplies the title, adapter and data loading, and an
 * inner fragment holds the list. The fragment forwards its data, view-setup and load-more
 * callbacks back to the activity. Subclasses pass results to handleResult, which forwards them to
 * the fragment.
 */
package com.obrazo.checkrules.ui.common

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.handleResult
import com.obrazo.checkrules.network.HttpResult
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.base.BaseRecyclerViewFragment

abstract class BaseRecyclerViewActivity<T> : BaseActivity {

    constructor() : this(R.layout.activity_common_container)

    constructor(layoutId: Int) : super(layoutId)

    /**
     * Reads and writes go straight to the fragment, so this property can only be used after
     * onCreate has assigned it.
     */
    var pageIndex: Int
        get() = fragment.pageIndex
        set(value) {
            fragment.pageIndex = value
        }

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: CommonRecyclerViewFragment<T>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = getTitleText()
        fragment = CommonRecyclerViewFragment()
        // The new fragment is put in the base library's container view, so the layout passed to
        // the constructor must contain that id.
        supportFragmentManager.beginTransaction().replace(com.brivilin.ultra.R.id.container, fragment).commit()
    }

    abstract fun getTitleText(): CharSequence
    abstract fun getData()
    protected abstract fun getAdapter(): BaseQuickAdapter<T, BaseViewHolder>
    fun handleResult(httpResult: HttpResult<List<T>>) {
        fragment.handleResult(httpResult)
    }

    open fun initView() {}
    open fun enableLoadMore() = true

    /**
     * The fragment has no list logic of its own here: it asks its host activity for the adapter,
     * the data, the extra view setup and the load-more switch.
     */
    class CommonRecyclerViewFragment<T> : BaseRecyclerViewFragment<T>() {
        /**
         * The cast runs on first use, so the fragment must be attached to a
         * BaseRecyclerViewActivity by then.
         */
        private val parentActivity by lazy { activity as BaseRecyclerViewActivity<T> }
        /**
         * getAdapter() on the activity is called only once, and the same adapter instance is
         * reused afterwards.
         */
        private val parentAdapter: BaseQuickAdapter<T, BaseViewHolder> by lazy { parentActivity.getAdapter() }

        override fun getAdapter() = parentAdapter

        override fun getData() {
            parentActivity.getData()
        }

        override fun refresh() {
            super.refresh()
        }

        override fun initView(view: View) {
            super.initView(view)
            // The activity's hook runs after the base fragment's own view setup.
            parentActivity.initView()
        }

        override fun enableLoadMore(): Boolean {
            return parentActivity.enableLoadMore()
        }
    }

}
