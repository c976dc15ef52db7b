package com.brivilin.ultra.custom

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ListAdapter

/**
 * 可添加尾部格子的 GridView。
 *
 * Footer views take the cells after the adapter's items, one cell each (for example an "add"
 * button after the last photo). The grid also measures at its full content height unless its
 * height is exact, so it shows every row inside a scrolling parent.
 */
class SuperGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.gridViewStyle
) : GridView(context, attrs, defStyleAttr) {

    private val footers = mutableListOf<View>()
    private var wrapper: FooterAdapter? = null

    val footerViewCount: Int
        get() = footers.size

    fun addFooterView(view: View) {
        if (footers.contains(view)) return
        footers.add(view)
        wrapper?.notifyFootersChanged()
    }

    fun removeFooterView(view: View): Boolean {
        val removed = footers.remove(view)
        if (removed) wrapper?.notifyFootersChanged()
        return removed
    }

    override fun setAdapter(adapter: ListAdapter?) {
        wrapper = adapter?.let { FooterAdapter(it) }
        super.setAdapter(wrapper)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) heightMeasureSpec
        else MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /**
     * The adapter the grid really shows: the wrapped items, then one cell per footer view.
     */
    private inner class FooterAdapter(private val inner: ListAdapter) : ListAdapter {
        private val observable = DataSetObservable()

        fun notifyFootersChanged() = observable.notifyChanged()

        private fun isFooter(position: Int) = position >= inner.count

        override fun getCount(): Int = inner.count + footers.size

        override fun getItem(position: Int): Any? = if (isFooter(position)) null else inner.getItem(position)

        override fun getItemId(position: Int): Long = if (isFooter(position)) -1L else inner.getItemId(position)

        override fun hasStableIds(): Boolean = inner.hasStableIds()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            if (isFooter(position)) footers[position - inner.count] else inner.getView(position, convertView, parent)

        /**
         * Footer cells are never recycled into item cells, nor the other way round.
         */
        override fun getItemViewType(position: Int): Int =
            if (isFooter(position)) AdapterView.ITEM_VIEW_TYPE_IGNORE else inner.getItemViewType(position)

        override fun getViewTypeCount(): Int = inner.viewTypeCount

        override fun isEmpty(): Boolean = count == 0

        override fun areAllItemsEnabled(): Boolean = inner.areAllItemsEnabled()

        override fun isEnabled(position: Int): Boolean = if (isFooter(position)) true else inner.isEnabled(position)

        override fun registerDataSetObserver(observer: DataSetObserver) {
            observable.registerObserver(observer)
            inner.registerDataSetObserver(observer)
        }

        override fun unregisterDataSetObserver(observer: DataSetObserver) {
            observable.unregisterObserver(observer)
            inner.unregisterDataSetObserver(observer)
        }
    }
}
