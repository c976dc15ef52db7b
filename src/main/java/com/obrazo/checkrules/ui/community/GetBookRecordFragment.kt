/*
 * Shows the paged record of book rewards, each row with book name, time, amount and an issued or
 * not-issued state. getData asks the view model for the current pageIndex. The observer replaces
 * the list and fills a header with the total on the first page, or appends on later pages, and it
 * tells the base fragment whether more pages remain.
 */
package com.obrazo.checkrules.ui.community

import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.R
import com.obrazo.checkrules.databinding.HeaderGetBookBinding
import com.obrazo.checkrules.network.model.GetBookRecordBean
import com.obrazo.checkrules.viewmodel.community.GetBookRecordViewModel
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.utils.showToast
import org.koin.androidx.viewmodel.ext.android.getViewModel

class GetBookRecordFragment : BaseRecyclerViewFragment<GetBookRecordBean.Reward>() {
    private val viewModel by lazy(LazyThreadSafetyMode.NONE){
        getViewModel<GetBookRecordViewModel>()
    }

    private val adapter =
        object : BaseAdapter<GetBookRecordBean.Reward>(R.layout.item_reword_record){
            override fun convert(helper: BaseViewHolder, item: GetBookRecordBean.Reward) {
                helper.run{
                    setText(R.id.tv_book_name,item.bookName)
                    setText(R.id.tv_time,item.createTime)
                    setText(R.id.tv_amount,item.bookNum)
                    // recieved sets both the label and its color: true gives "已发放" in
                    // grayTextColor, false gives "未发放" in not_issue.
                    setText(R.id.tv_state,if (item.recieved) "已发放" else "未发放")
                    setTextColorRes(R.id.tv_state,if (item.recieved) R.color.grayTextColor else R.color.not_issue)

                }
            }

        }

    override fun getAdapter(): BaseQuickAdapter<GetBookRecordBean.Reward, BaseViewHolder> {
        return adapter
    }

    override fun initView(view: View) {
        super.initView(view)
        // Inflated once per initView and captured by the observer, so every first-page result
        // rewrites the same total text.
        val headerBinding = HeaderGetBookBinding.inflate(LayoutInflater.from(requireContext()))
        viewModel.observe(this){
            if (it.isOk){
                if (pageIndex == 1){
                    adapter.setList(it.data?.reward)
                    headerBinding.tvTotalCount.text = "${it.data?.totalNum}本"
                    // The header is added at most once, and only when the first page has rewards.
                    // An empty first page shows no header, and once added it stays even if a later
                    // refresh comes back empty.
                    if (!adapter.hasHeaderLayout() && !it.data?.reward.isNullOrEmpty()){
                        adapter.addHeaderView(headerBinding.root)
                    }

                }else{
                    it.data?.reward?.let { rewards -> adapter.addData(rewards) }
                }
                // pageIndex advances only on success, so a failed page is requested again with the
                // same index.
                pageIndex++
            }else{
                // Failures show a toast with msg, except when respondCode is "R002".
                if (it.respondCode != "R002"){
                    it.msg.showToast()
                }

            }
            // Runs for failures too. Fewer rewards than PAGE_SIZE means the end of the data, and
            // null data counts as 0; for example, if PAGE_SIZE were 10, 7 rows would pass true.
            loadComplete((it.data?.reward?.size ?: 0) < PAGE_SIZE)
        }

    }

    override fun useLazy(): Boolean {
        return true
    }

    override fun getData() {
        viewModel.getRecord(pageIndex)
    }
}
