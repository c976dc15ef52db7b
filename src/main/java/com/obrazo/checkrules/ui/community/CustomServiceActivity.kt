package com.obrazo.checkrules.ui.community

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.R
import com.obrazo.checkrules.UNREAD_CUSTOM_SERVICE_MESSAGES
import com.obrazo.checkrules.common.OnTextChangedListener
import com.obrazo.checkrules.common.setImageUrl
import com.obrazo.checkrules.event.RefreshUnreadCountEvent
import com.obrazo.checkrules.network.model.CustomServiceMessageBean
import com.obrazo.checkrules.ui.common.BaseRecyclerViewActivity
import com.obrazo.checkrules.viewmodel.community.GetCustomServiceMessageViewModel
import com.obrazo.checkrules.viewmodel.community.SendMessageViewModel
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.utils.Prefs
import com.brivilin.ultra.utils.showToast
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomServiceActivity :
    BaseRecyclerViewActivity<CustomServiceMessageBean>(R.layout.activity_custom_service) {

    private val viewModel: GetCustomServiceMessageViewModel by viewModel()

    private val sendViewModel: SendMessageViewModel by viewModel()

    /**
     * Throws if the activity was started without this extra; build the intent with
     * getCallingIntent.
     */
    private val userId: String by lazy { intent.getStringExtra(USER_ID)!! }

    companion object {
        private const val USER_ID = "userId"
        const val LEFT = 0
        const val RIGHT = 1

        fun getCallingIntent(context: Context, userId: String, userName: String): Intent {
            return Intent(context, CustomServiceActivity::class.java).putExtra(USER_ID, userId)
                .putExtra("userName", userName)
        }
    }

    private val adapter: BaseQuickAdapter<CustomServiceMessageBean, BaseViewHolder> =
        object : BaseMultiItemQuickAdapter<CustomServiceMessageBean,
                BaseViewHolder>(),
            LoadMoreModule {

            init {
                // Each item's type must be LEFT or RIGHT to get a layout.
                addItemType(LEFT, R.layout.item_message_left)
                addItemType(RIGHT, R.layout.item_message_right)
            }

            override fun convert(helper: BaseViewHolder, item: CustomServiceMessageBean) {
                helper.setText(R.id.tvName, item.userRealName)
                    .setText(R.id.tvContent, item.content)
                    .setText(R.id.tvTime, item.createTime)
                    .setGone(
                        R.id.tvTime, helper.adapterPosition > 0 &&
                                item.createTime == getItem(
                            helper.adapterPosition - 1
                        ).createTime
                    )
                helper.setImageUrl(R.id.iv_head, item.headImage)
            }
        }

    override fun getAdapter(): BaseQuickAdapter<CustomServiceMessageBean, BaseViewHolder> {
        return adapter
    }

    override fun getTitleText(): CharSequence {
        return intent.getStringExtra("userName")
    }

    override fun initView() {
        super.initView()
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object :
            OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.tv_send).isEnabled =
                    s != null && s.isNotEmpty()
            }
        })

        findViewById<TextView>(R.id.tv_send).setOnClickListener { send() }

        // Pull-down calls getData, which loads the next page using the current pageIndex.
        fragment.refreshLayout.setOnRefreshListener { getData() }
        viewModel.observe(this) {
            if (it.isOk) {
                if (pageIndex == 1) {
                    adapter.setList(it.data)
                    // Scroll to the last item; null data scrolls to 0.
                    fragment.recyclerView.scrollToPosition((it.data?.size ?: 1) - 1)
                    Prefs.save(UNREAD_CUSTOM_SERVICE_MESSAGES,0)
                    Bus.post(RefreshUnreadCountEvent("1"))
                } else {
                    // Later pages hold older messages, so they are inserted above the current
                    // list.
                    it.data?.let { list -> adapter.addData(0, list) }
                }
                // Advanced only on success, so a failed page is requested again.
                ++pageIndex
            } else if (it.respondCode != "R002") {
                showToast(it.msg)
            }
            fragment.loadComplete(noMore = false)
            // Pull-down stays enabled only after a full page of PAGE_SIZE items; a shorter page
            // means there is no older history left.
            fragment.refreshLayout.isEnabled = (it.data?.size ?: 0) == PAGE_SIZE
        }

        sendViewModel.observe(this) {
            if (it.isOk) {
                findViewById<EditText>(R.id.et_content).setText("")
                fragment.refresh()
            } else {
                showToast(it.msg)
            }
        }
    }

    @Subscribe
    fun onRefreshUnreadCount(event: RefreshUnreadCountEvent) {
        // The count is saved as 0 before this activity posts its own event, so that post does not
        // trigger another refresh here.
        if (event.type == "1" && Prefs.getInt(UNREAD_CUSTOM_SERVICE_MESSAGES,0) > 0) {
            fragment.refresh()
        }
    }

    override fun getData() {
        viewModel.getList(userId, pageIndex)
    }

    private fun send() {
        sendViewModel.send(userId, findViewById<EditText>(R.id.et_content).text.toString())
    }

    /**
     * Paging is done through pull-down instead of load-more.
     */
    override fun enableLoadMore(): Boolean {
        return false
    }


}
