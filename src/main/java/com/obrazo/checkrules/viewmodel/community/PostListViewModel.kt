/*
 * Three paged post queries (the full list, one user's posts and a keyword search) each wrap a
 * single ApiInterface call in the inherited request block. All three therefore share this view
 * model's List<PostBean> result type. Only the body sent to the server differs between them.
 */
package com.obrazo.checkrules.viewmodel.community

import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.PagingBody
import com.obrazo.checkrules.network.body.SearchPostBody
import com.obrazo.checkrules.network.body.UserIdBody
import com.obrazo.checkrules.network.model.PostBean

class PostListViewModel(private val apiInterface: ApiInterface) :
    NetworkViewModel<List<PostBean>>() {

    /**
     * 获取留言列表
     */
    fun getList(
        pageIndex: Int
    ) {
        // Page size comes from the shared PAGE_SIZE constant, so callers vary only the page index.
        request {
            apiInterface.getPostList(
                PagingBody(
                    pageIndex,
                    PAGE_SIZE
                )
            )
        }
    }

    fun getUserPostList(
        userId: String,
        pageIndex: Int
    ) {
        // Unlike getList, the user id is sent together with the paging fields in one UserIdBody.
        request {
            apiInterface.getMyPostList(
                UserIdBody(userId, pageIndex, PAGE_SIZE)
            )
        }
    }

    /**
     *搜索留言
     */
    fun searchPostList(
        keyword: String,
        pageIndex: Int
    ) {
        request {
            // No page size is passed, so SearchPostBody uses its own declared default for it.
            apiInterface.searchPost(
                SearchPostBody(
                    text = keyword,
                    pageNum = pageIndex,
                )
            )
        }
    }
}
