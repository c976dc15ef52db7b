/*
 * Shows regulation documents grouped into sticky-header sections, one section per
 * RegulationTypeListBean, with a header holding a title and a sort radio group, the section's
 * documents as rows, and a "more/collapse" footer. The beans in sections are the shared state:
 * binding reads sortType, pageIndex, isExpand and noMore from them, and the click handlers change
 * those same fields. Sort changes and "more" taps send notificationType, sortType, pageIndex and a
 * page size to the refresh listener, and the caller is expected to load data and call setItems.
 * Row taps report section and item indexes to the item click listener.
 */
package com.obrazo.checkrules.ui.regulation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.R
import com.obrazo.checkrules.databinding.FooterWatchMoreBinding
import com.obrazo.checkrules.databinding.HeaderTypeNameWithSortBinding
import com.obrazo.checkrules.databinding.ItemHomepageRulesBinding
import com.obrazo.checkrules.network.model.RegulationTypeListBean
import com.brivilin.ultra.utils.logger.Logger
import org.zakariya.stickyheaders.SectioningAdapter
import org.zakariya.stickyheaders.StickyHeaderLayoutManager

class RegulationTypeListAdapter : SectioningAdapter(), RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Each bean is one section, and its documents are that section's rows; handlers change the
     * beans in place, so rebinding shows their updated state.
     */
    var sections: MutableList<RegulationTypeListBean> = mutableListOf()

    private var onItemClickListener: ((Int, Int) -> Unit)? = null

    /**
     * Called with notificationType, sortType, pageIndex and page size, in that order.
     */
    private var listener: ((Int, Int, Int, Int) -> Unit)? = null


    /**
     * Kept only while attached, so the collapse handler can scroll; while it is null, no scroll is
     * posted.
     */
    private var recyclerView: RecyclerView? = null


    /**
     * A null list leaves the current sections unchanged, while an empty list clears them; every
     * bean gets setupDefaultValue before it is shown.
     */
    fun setItems(data: List<RegulationTypeListBean>?) {
        if (data == null) return
        for (bean in data) {
            bean.setupDefaultValue()
        }
        sections.clear()
        sections.addAll(data)
        notifyAllSectionsDataSetChanged()
    }

    override fun getNumberOfSections(): Int {
        return sections.size
    }

    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        return sections[sectionIndex].documents?.size ?: 0
    }

    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean {
        return true
    }

    override fun doesSectionHaveFooter(sectionIndex: Int): Boolean {
        // A footer appears only with three or more documents; a section with two has no more or
        // collapse controls.
        return (sections[sectionIndex].documents?.size ?: 0) >= 3
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, itemType: Int): ItemViewHolder {
        return ChildViewHolder(ItemHomepageRulesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerType: Int): HeaderViewHolder {
        return HeaderViewHolder(HeaderTypeNameWithSortBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onCreateFooterViewHolder(parent: ViewGroup, footerType: Int): FooterViewHolder {
        return FooterViewHolder(FooterWatchMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindItemViewHolder(viewHolder: ItemViewHolder, sectionIndex: Int, itemIndex: Int, itemType: Int) {
        // Guards against indexes that no longer match the data, and leaves the holder unchanged.
        if (sectionIndex >= sections.size) {
            Logger.d("sectionIndex Index out")
            return
        }
        if (itemIndex >= (sections[sectionIndex].documents?.size ?: 0)) {
            Logger.d("itemIndex Index out")
            return
        }
        val binding = (viewHolder as ChildViewHolder).binding
        binding.tvIcon.visibility = View.GONE
        binding.viewPoint.visibility = View.VISIBLE
        binding.tvTitle.text = sections[sectionIndex].documents?.get(itemIndex)?.fileName
        binding.tvDocNumber.text = sections[sectionIndex].documents?.get(itemIndex)?.issueSign
        binding.tvDate.text = sections[sectionIndex].documents?.get(itemIndex)?.getDate()
        // One listener serves every row, and the indexes stored as tags tell onClick which row was
        // tapped.
        binding.root.setOnClickListener(this)
        binding.root.setTag(R.id.sectionIndexKey, sectionIndex)
        binding.root.setTag(R.id.itemIndexKey, itemIndex)
    }

    override fun onBindHeaderViewHolder(viewHolder: SectioningAdapter.HeaderViewHolder, sectionIndex: Int, headerType: Int) {
        val binding = (viewHolder as HeaderViewHolder).binding
        binding.tvTitle.text = sections[sectionIndex].notificationTypeName

        // The tag is set before performClick, and onCheckedChanged ignores that programmatic click
        // because the button is not pressed. Sort values other than 1, 2 or 3 leave the group as
        // it is.
        binding.sort.rgSort.setOnCheckedChangeListener(this)
        binding.sort.rgSort.tag = sectionIndex
        when (sections[sectionIndex].sortType) {
            1 -> binding.sort.rbTime.performClick()
            2 -> binding.sort.rbDocNumber.performClick()
            3 -> binding.sort.rbLetter.performClick()
        }
    }

    override fun onBindFooterViewHolder(viewHolder: SectioningAdapter.FooterViewHolder, sectionIndex: Int, footerType: Int) {
        val binding = (viewHolder as FooterViewHolder).binding
        val bean = sections[sectionIndex]
        // The bean captured at bind time is marked expanded, and its current pageIndex is
        // requested with PAGE_SIZE; loading stays visible until a rebind hides it.
        binding.tvMore.setOnClickListener {
            it.visibility = View.GONE
            binding.tvCollapse.visibility = View.GONE
            binding.tvLoading.visibility = View.VISIBLE
            bean.isExpand = true
            listener?.invoke(bean.notificationType, bean.sortType, bean.pageIndex, PAGE_SIZE)
        }
        // Resets the section to page 1 and its first three documents, then scrolls to its header
        // after the redraw is laid out.
        binding.tvCollapse.setOnClickListener {
            bean.isExpand = false
            bean.noMore = false
            bean.pageIndex = 1
            bean.documents = bean.documents?.take(3)?.toMutableList()
            notifyAllSectionsDataSetChanged()
            recyclerView?.post {
                val layoutManager = recyclerView!!.layoutManager as StickyHeaderLayoutManager
                layoutManager.scrollToPosition(getAdapterPositionForSectionHeader(sectionIndex))
            }
        }
        // "More" is hidden once noMore is set or there are no documents; collapse appears only
        // after paging beyond page 1.
        binding.tvMore.visibility = if (bean.noMore || bean.documents.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvCollapse.visibility = if (bean.pageIndex > 1) View.VISIBLE else View.GONE
        binding.tvLoading.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        // Reads the indexes that onBindItemViewHolder stored on the row.
        val sectionIndex = v?.getTag(R.id.sectionIndexKey) as Int
        val itemIndex = v?.getTag(R.id.itemIndexKey) as Int
        onItemClickListener?.invoke(sectionIndex, itemIndex)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Ignore checks that were not made by the user (e.g. performClick() while binding)
        val rb = group?.findViewById<RadioButton>(checkedId)
        // If the checked id is not found in the group, the change is handled as a user change.
        if (rb != null) {
            if (!rb.isPressed) return
        }
        // A group without a section tag is ignored.
        val sectionIndex = (group?.tag as Int?) ?: return
        when (checkedId) {
            R.id.rb_time -> sections[sectionIndex].sortType = 1
            R.id.rb_doc_number -> sections[sectionIndex].sortType = 2
            R.id.rb_letter -> sections[sectionIndex].sortType = 3
        }
        // A new sort restarts at page 1; the size is PAGE_SIZE when expanded and 3 otherwise, e.g.
        // a collapsed section reloads only its three preview rows.
        sections[sectionIndex].pageIndex = 1
        listener?.invoke(
            sections[sectionIndex].notificationType,
            sections[sectionIndex].sortType,
            sections[sectionIndex].pageIndex,
            if (sections[sectionIndex].isExpand) PAGE_SIZE else 3
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * sectionType receives the bean's notificationType.
     */
    fun setOnRefreshListener(listener: (sectionType: Int, sort:Int, page: Int, size: Int) -> Unit) {
        this.listener = listener
    }

    fun setOnItemClickListener(listener: (sectionIndex: Int, itemIndex: Int) -> Unit) {
        onItemClickListener = listener
    }


    /**
     * Holders keep their view binding so the bind methods can reach the views directly.
     */
    class HeaderViewHolder(val binding: HeaderTypeNameWithSortBinding) : SectioningAdapter.HeaderViewHolder(binding.root)
    class ChildViewHolder(val binding: ItemHomepageRulesBinding) : ItemViewHolder(binding.root)
    class FooterViewHolder(val binding: FooterWatchMoreBinding) : SectioningAdapter.FooterViewHolder(binding.root)

}
