/*
 * Lists community posts page by page on top of BasePostListFragment. The base asks getData for the
 * page at pageIndex, and the view model's results return through observe into handleResult.
 */
package com.obrazo.checkrules.ui.community

import android.view.View
import com.obrazo.checkrules.common.handleResult
import com.obrazo.checkrules.ui.common.BasePostListFragment
import com.obrazo.checkrules.viewmodel.community.PostListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 社区帖子列表（最新在前）
 */
class PostListFragment : BasePostListFragment() {

    private val viewModel by viewModel<PostListViewModel>()

    override fun initView(view: View) {
        super.initView(view)
        viewModel.observe(this) { handleResult(it) }
    }

    override fun getData() = viewModel.getList(pageIndex)
}
