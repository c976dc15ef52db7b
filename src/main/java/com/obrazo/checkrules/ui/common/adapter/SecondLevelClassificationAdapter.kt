/*
 * Binds one second-level classification group to a row with an optional styled title and a nested
 * four-column grid of its third-level types. Subclasses supply the grid's adapter through
 * getTipAdapter, which is called again on every bind. The three title spans are created lazily,
 * once per adapter, and reused on every row.
 */
package com.obrazo.checkrules.ui.common.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.model.SecondLevelClassificationBean
import com.obrazo.checkrules.network.model.TypeBean
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.utils.isEmpty
import com.brivilin.ultra.utils.sp2px

abstract class SecondLevelClassificationAdapter :
    BaseAdapter<SecondLevelClassificationBean.SecondLevel>(R.layout.item_classification) {
    override fun convert(
        holder: BaseViewHolder,
        item: SecondLevelClassificationBean.SecondLevel
    ) {
        item.parentName?.let {
            val span = SpannableString(item.parentName)
            // Text after the "*" marker is rendered smaller, italic and lighter
            val index = it.indexOf("*")
            // For "Tax*new" the index is 3, so the spans cover "*new" with the marker included; a
            // "*" at position 0, or no "*" at all, leaves the title plain.
            if (index > 0) {
                span.setSpan(sizeSpan, index, it.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                span.setSpan(styleSpan, index, it.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                span.setSpan(colorSpan, index, it.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            holder.setText(R.id.tv_type_title, span)
        }
        // Visibility follows parentName alone, so a row without a parent name hides the title view
        // even if an earlier row filled it.
        holder.setGone(R.id.tv_type_title, item.parentName.isEmpty())
        holder.getView<RecyclerView>(R.id.rv_second_level).apply {
            // Nested scrolling is off, so the inner grid does not scroll on its own and the outer
            // list handles the gesture.
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(context, 4)
            // A missing thirdLevel list becomes an empty grid rather than null.
            adapter = getTipAdapter(item.thirdLevel.orEmpty())
        }
    }

    /**
     * Receives that group's types on each bind and returns the adapter for the inner grid.
     */
    abstract fun getTipAdapter(typeList: List<TypeBean>): BaseAdapter<TypeBean>

    private val sizeSpan by lazy {
        // Converts 10sp to pixels with the adapter's context, because this AbsoluteSizeSpan
        // constructor takes pixels.
        AbsoluteSizeSpan(sp2px(context, 10f))
    }

    private val styleSpan by lazy {
        StyleSpan(Typeface.ITALIC)
    }

    private val colorSpan by lazy {
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.lightTextColor))
    }
}
