/*
 * Shows a paged list of message entries in the recycler view supplied by the base activity, each
 * row with avatar, name, time, content and an unread badge. The base class calls getData with its
 * pageIndex, the view model fetches the customer service list, and the observer passes each result
 * to handleResult. Tapping a row does something only when the stored identity is 2: it clears that
 * row's unread badge and the stored unread count, posts a refresh event, then opens the chat
 * screen for that user.
 */
package com.obrazo.checkrules.ui.community

import com.obrazo.checkrules.IDENTITY_TYPE
import com.obrazo.checkrules.R
import com.obrazo.checkrules.UNREAD_REPLY_MESSAGE
import com.obrazo.checkrules.common.setImageUrl
import com.obrazo.checkrules.event.RefreshUnreadCountEvent
import com.obrazo.checkrules.network.model.InteractiveMessageBean
import com.obrazo.checkrules.ui.common.BaseRecyclerViewActivity
import com.obrazo.checkrules.viewmodel.community.InteractiveMessageViewModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.custom.RecyclerViewDivider
import com.brivilin.ultra.utils.Prefs
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CustomerServiceMessageActivity :
    BaseRecyclerViewActivity<InteractiveMessageBean>() {
    /**
     * NONE mode skips locking, so this lazy must only be read from a single thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<InteractiveMessageViewModel>()
    }

    /**
     * Read from preferences on first use and then cached, so a later change to IDENTITY_TYPE is
     * not seen while this activity lives; an unset value gives 0.
     */
    private val identity by lazy {
        Prefs.getInt(IDENTITY_TYPE, 0)
    }

    private val adapter =
        object : BaseAdapter<InteractiveMessageBean>(R.layout.item_interactive_message) {
            override fun convert(helper: BaseViewHolder, item: InteractiveMessageBean) {
                helper.run {

                    setImageUrl(R.id.img_user_icon, item.headImage)
                    setText(R.id.tv_user_name, item.userRealName)
                    setText(R.id.tv_time, item.commentTime)
                    setText(R.id.tv_content, item.content)
                    // The type label is hidden on every row of this list.
                    setGone(R.id.tv_type, true)
                    // The badge is hidden when unreadMessage is 0; for example, 3 shows "3". The
                    // text is set either way.
                    setGone(R.id.tv_message_count, item.unreadMessage == 0)
                    setText(R.id.tv_message_count, item.unreadMessage.toString())
                }
            }

        }

    override fun getAdapter(): BaseAdapter<InteractiveMessageBean> {
        return adapter
    }

    override fun getTitleText(): CharSequence {
        return "消息"
    }

    override fun initView() {
        super.initView()
        fragment.recyclerView.addItemDecoration(RecyclerViewDivider(this, R.drawable.divider_message))
        adapter.setOnItemClickListener { _, _, position ->
            if (identity == 2) {
                val item = adapter.getItem(position)
                // UNREAD_REPLY_MESSAGE is reset to 0, not reduced by this row's count. The item is
                // then changed in place and only its row is redrawn, so the badge disappears
                // without a reload.
                if (item.unreadMessage > 0){
                    Prefs.save(UNREAD_REPLY_MESSAGE,0)
                    Bus.post(RefreshUnreadCountEvent("unreadReply"))
                    item.unreadMessage = 0
                    adapter.notifyItemChanged(position)
                }
                startActivity(
                    CustomServiceActivity.getCallingIntent(
                        this,
                        item.userId,
                        item.userRealName
                    )
                )
            }
        }
        initViewModel()
    }

    private fun initViewModel() {
        viewModel.observe(this) {
            handleResult(it)
        }
    }

    override fun getData() {
        viewModel.getCustomServiceList(pageIndex)
    }

    @Subscribe
    fun onRefreshUnreadCount(event: RefreshUnreadCountEvent) {
        // Only events with type "1" reload the list. The "unreadReply" event this screen posts
        // does not match, so clicking a row never reloads the list here.
        if (event.type == "1"){
            fragment.refresh()
        }
    }


}
