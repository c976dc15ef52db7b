/*
 * Builds the community screen: a search button, a notice button, an unread badge, and a two-page
 * pager of posts and activities with its tabs bound to it. The unread count comes from a view
 * model shared with the host activity, so this fragment only observes it and never requests it.
 * The badge shows whatever result the activity last loaded. The notice button picks its target
 * screen at tap time and goes through a login check.
 */
package com.obrazo.checkrules.ui.community

import android.content.Intent
import android.view.View
import com.obrazo.checkrules.IDENTITY_TYPE
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.bind
import com.obrazo.checkrules.common.startActivityIfLogin
import com.obrazo.checkrules.databinding.FragmentCommunityBinding
import com.brivilin.ultra.base.BaseFragment
import com.brivilin.ultra.base.adapter.BasePagerAdapter
import com.brivilin.ultra.utils.Prefs
import com.obrazo.checkrules.viewmodel.common.UnreadMessageViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * 社区：帖子列表，搜索帖子
 */
class CommunityFragment : BaseFragment(R.layout.fragment_community) {

    private lateinit var binding: FragmentCommunityBinding

    /** MainActivity's, which loads the count. */
    private val unreadViewModel: UnreadMessageViewModel by sharedViewModel()

    override fun initView(view: View) {
        binding = FragmentCommunityBinding.bind(view)
        binding.ibSearch.setOnClickListener {
            startActivity(Intent(requireContext(), SearchPostActivity::class.java))
        }
        // Customer-service staff get their conversations, everyone else the interaction messages.
        binding.ibNotice.setOnClickListener {
            // The identity is read on each tap rather than once, so a change after the view was
            // built is honoured. A missing value counts as 0, which is not staff.
            val staff = Prefs.getInt(IDENTITY_TYPE, 0) == 2
            startActivityIfLogin(Intent(requireContext(), if (staff) CustomerServiceMessageActivity::class.java else MessageActivity::class.java))
        }
        unreadViewModel.observe(viewLifecycleOwner) {
            // A failed result and a null count both become 0, which hides the badge. For example,
            // a successful 3 shows "3", and a successful null hides it.
            val count = if (it.isOk) it.data ?: 0 else 0
            binding.tvUnreadMessagesCount.visibility = if (count > 0) View.VISIBLE else View.GONE
            binding.tvUnreadMessagesCount.text = count.toString()
        }
        // The pages and their titles go by position.
        binding.vpContent.adapter = BasePagerAdapter(childFragmentManager, listOf(PostListFragment(), ActiveAreaFragment()))
        binding.tab.bind(listOf(getString(R.string.community_posts), getString(R.string.community_activities)), binding.vpContent)
    }
}
