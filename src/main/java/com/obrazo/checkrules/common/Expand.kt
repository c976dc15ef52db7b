/*
 * Extension helpers shared by screens and lists. The login helpers run an action only when
 * App.isLogin is true, and otherwise open SignInActivity instead. Other helpers point Fresco
 * SimpleDraweeView cells at URLs or file-type icons. handleResult turns one page of an HttpResult
 * into adapter updates and paging state, and bind wires a MagicIndicator tab strip to a ViewPager.
 * The EditText helpers stack input filters so that several limits can apply at once.
 */
package com.obrazo.checkrules.common

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.CheckBox
import android.widget.EditText
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.obrazo.checkrules.App
import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.HttpResult
import com.obrazo.checkrules.ui.login.SignInActivity
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.utils.isEmpty
import com.brivilin.ultra.utils.showToast
import com.yy.mobile.emoji.EmojiReader
import com.zhy.adapter.abslistview.ViewHolder
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

fun AppCompatActivity.startActivityIfLogin(intent: Intent) {
    ifLogin { startActivity(intent) }
}

/**
 * When the user is not logged in, the action is dropped, not deferred, so nothing runs it after
 * sign-in. startActivityIfLogin relies on this to open its target only for logged-in users.
 */
fun AppCompatActivity.ifLogin(function: () -> Unit) {
    if (App.isLogin) function() else {
        startActivity(Intent(this, SignInActivity::class.java))
    }
}

fun Fragment.startActivityIfLogin(intent: Intent) {
    ifLogin { startActivity(intent) }
}

/**
 * Same rule as the activity version, with the sign-in Intent built from the fragment's context.
 */
fun Fragment.ifLogin(function: () -> Unit) {
    if (App.isLogin) function() else {
        startActivity(Intent(context, SignInActivity::class.java))
    }
}


/**
 * Matching is exact and case-sensitive. Only "pdf" and ".pdf" get the PDF icon, while "PDF", null
 * or any other type falls through to the Word icon.
 */
fun SimpleDraweeView.setFileIcon(fileType: String?) = when (fileType) {
    "pdf", ".pdf" -> setActualImageResource(R.mipmap.ic_pdf)
    "docx", ".docx" -> setActualImageResource(R.mipmap.ic_word)
    else -> setActualImageResource(R.mipmap.ic_word)
}

fun BaseViewHolder.setFileIcon(@IdRes viewId: Int, fileType: String?) = getView<SimpleDraweeView>(viewId).setFileIcon(fileType)

fun BaseViewHolder.setImageUrl(@IdRes viewId: Int, imageUrl: String?) = getView<SimpleDraweeView>(viewId).setImageURI(imageUrl)

fun ViewHolder.setImageUrl(@IdRes viewId: Int, imageUrl: String?) = getView<SimpleDraweeView>(viewId).setImageURI(imageUrl)

/**
 * Page 1 replaces the whole list and later pages append to it. pageIndex advances only on success,
 * so a failed request is retried with the same page number.
 */
fun <T> BaseRecyclerViewFragment<T>.handleResult(httpResult: HttpResult<List<T>>) {
    if (httpResult.isOk) {
        if (pageIndex == 1) {
            getAdapter().setList(httpResult.data)
        } else {
            httpResult.data?.let {
                getAdapter().addData(it)
            }
        }
        pageIndex++
    } else if (httpResult.respondCode != "R002") {
        showToast(httpResult.msg)
    }
    // The end of the data is reported when fewer than PAGE_SIZE items arrive, and null data counts
    // as 0. For example, if PAGE_SIZE were 20, a page of 7 items passes true.
    loadComplete((httpResult.data?.size ?: 0) < PAGE_SIZE)
}

fun MagicIndicator.bind(titles: List<String>, 
                        viewPager: ViewPager, 
                        spacing: Double = 15.0,
                        textSize: Float = 18F) {
    // Each title gets the dp spacing as left and right padding and switches the pager when
    // clicked. The indicator is a rounded 2dp line sized to the title text, offset by 5dp.
    navigator = CommonNavigator(context).apply {
        adapter = object : CommonNavigatorAdapter() {

            override fun getCount() = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    ColorTransitionPagerTitleView(context).apply {
                        setTextSize(textSize)
                        text = titles[index]
                        normalColor = ContextCompat.getColor(context, R.color.grayTextColor)
                        selectedColor = ContextCompat.getColor(context, R.color.textColor)
                        UIUtil.dip2px(context, spacing).let {
                            setPadding(it, 0, it, 0)
                        }
                        setOnClickListener { viewPager.currentItem = index }
                    }

            override fun getIndicator(context: Context): IPagerIndicator =
                    LinePagerIndicator(context).apply {
                        mode = LinePagerIndicator.MODE_WRAP_CONTENT
                        lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                        roundRadius = UIUtil.dip2px(context, 1.0).toFloat()
                        setColors(ContextCompat.getColor(context, R.color.colorPrimary))
                        yOffset = UIUtil.dip2px(context, 5.0).toFloat()
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                    }
        }
    }
    // Forwards the pager's scroll and page-change events to the indicator, so the line and title
    // colours follow swipes. Without it, only title clicks would move the pager, and the strip
    // would not react to swipes.
    ViewPagerHelper.bind(this, viewPager)
}

/**
 * An existing ArrayList is returned as the same instance, so later changes show up in the caller's
 * collection; any other collection is copied.
 */
fun <T> Collection<T>.toArrayList(): ArrayList<T> {
    return this as? ArrayList<T> ?: ArrayList(this)
}

fun BaseViewHolder.setSelection(@IdRes viewId: Int, isSelected: Boolean) = getView<View>(viewId).let {
    it.isSelected = isSelected
}

fun BaseViewHolder.setChecked(@IdRes viewId: Int, isChecked: Boolean) = getView<CheckBox>(viewId).let {
    it.isChecked = isChecked
}

/**
 * Only the first character of each inserted chunk is checked. Returning an empty string rejects
 * the whole chunk after a toast, while returning null keeps it unchanged.
 */
fun EditText.disableEmoji() = addFilter(InputFilter { source, _, _, _, _, _ ->
    if (EmojiReader.isEmojiOfCharIndex(source, 0)) {
        showToast(R.string.not_support_emoji)
        ""
    } else null
})

/**
 * 限制可输入的最大长度
 */
fun EditText.setMaxLength(length: Int) = addFilter(InputFilter.LengthFilter(length))

/**
 * Appends to the current filters instead of replacing them, so setMaxLength and disableEmoji can
 * both apply, in call order. A null filter array is treated as empty.
 */
fun EditText.addFilter(inputFilter: InputFilter) {
    filters = filters.orEmpty().let { oldFilters ->
        if (oldFilters.isEmpty()) arrayOf(inputFilter) else
            oldFilters.toMutableList().let {
                it.add(inputFilter)
                it.toTypedArray()
            }
    }
}

fun EditText.isNotEmpty() = !isEmpty(text.toString())
