/*
 * Holds the list behind a FlowLayout and turns each item into a child view. Items change only
 * through the adapter's own methods, and each of them ends in notifyDataChanged, which runs the
 * onChanged callback that the FlowLayout installs; the FlowLayout then calls createView for every
 * position. createView asks the subclass for a layout, binds the item through a ViewHolder that
 * caches view lookups by id, and sends the view's click back to onItemClick.
 */
package com.brivilin.ultra.custom.flow_layout

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * FlowLayout 的数据源：每个数据项对应一个子视图。
 *
 * The adapter keeps its own copy of the items. Every change through it rebuilds the views of the
 * FlowLayout it is set on.
 */
abstract class FlowLayoutAdapter<T>(data: List<T>) {

    /**
     * Copied, so later changes to the list passed in do not reach the adapter, and changes made
     * here do not reach the caller's list.
     */
    private val items: MutableList<T> = ArrayList(data)

    /**
     * Set by the FlowLayout that shows this adapter; called after every change.
     */
    internal var onChanged: (() -> Unit)? = null

    val count: Int
        get() = items.size

    /**
     * The current items, head first.
     */
    val data: List<T>
        get() = items

    abstract fun bindDataToView(holder: ViewHolder, position: Int, bean: T)

    abstract fun onItemClick(position: Int, bean: T)

    @LayoutRes
    abstract fun getItemLayoutID(position: Int, bean: T): Int

    /**
     * Notifies even when the list was already empty.
     */
    fun clear() {
        items.clear()
        notifyDataChanged()
    }

    /**
     * Removes the first item equal to [bean]; does nothing when there is none.
     */
    fun remove(bean: T) {
        if (items.remove(bean)) notifyDataChanged()
    }

    fun remove(position: Int) {
        // An index outside 0 until count is ignored, and nothing is notified.
        if (position in items.indices) {
            items.removeAt(position)
            notifyDataChanged()
        }
    }

    fun addToHead(bean: T) {
        items.add(0, bean)
        notifyDataChanged()
    }

    /**
     * Does nothing until a FlowLayout has set onChanged.
     */
    fun notifyDataChanged() {
        onChanged?.invoke()
    }

    /**
     * Inflates, binds and wires the view of one item, for [parent] to add.
     */
    internal fun createView(parent: ViewGroup, position: Int): View {
        val bean = items[position]
        val view = LayoutInflater.from(parent.context).inflate(getItemLayoutID(position, bean), parent, false)
        bindDataToView(ViewHolder(view), position, bean)
        // The listener keeps the position and item of this build. The rebuild that follows every
        // change keeps them current.
        view.setOnClickListener { onItemClick(position, bean) }
        return view
    }

    class ViewHolder(val itemView: View) {
        private val views = SparseArray<View>()

        @Suppress("UNCHECKED_CAST")
        fun <V : View> getView(@IdRes id: Int): V {
            var view = views.get(id)
            // The first lookup of an id searches the item view; later lookups of the same id come
            // from the cache.
            if (view == null) {
                view = itemView.findViewById(id)
                views.put(id, view)
            }
            return view as V
        }

        fun setText(@IdRes id: Int, text: CharSequence?): ViewHolder {
            getView<TextView>(id).text = text
            return this
        }
    }
}
