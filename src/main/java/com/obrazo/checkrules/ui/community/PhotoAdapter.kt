/*
 * Fills an image grid from URLs and hides each cell's count label. A tap opens PhotoActivity with
 * the whole URL list and the tapped URL, so the viewer starts at that image.
 */
package com.obrazo.checkrules.ui.community

import android.app.Activity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.setImageUrl
import com.obrazo.checkrules.network.model.PostBean
import com.obrazo.checkrules.ui.common.PhotoActivity
import com.brivilin.ultra.base.adapter.BaseAdapter

/**
 * 帖子详情的图片九宫格，点击图片全屏浏览（从点击的那张开始）
 */
class PhotoAdapter(private val activity: Activity, val post: PostBean, urls: List<String>) :
    BaseAdapter<String>(R.layout.item_sdv, urls) {

    init {
        setOnItemClickListener { _, _, position ->
            activity.startActivity(PhotoActivity.getCallingIntent(activity, ArrayList(data), data[position]))
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setImageUrl(R.id.sdv_photo, item)
        holder.setGone(R.id.tv_count, true)
    }
}
