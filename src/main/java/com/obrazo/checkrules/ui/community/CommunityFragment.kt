package com.obrazo.checkrules.ui.community

import android.content.Intent
import android.view.View
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.bind
import com.obrazo.checkrules.databinding.FragmentCommunityBinding
import com.brivilin.ultra.base.BaseFragment
import com.brivilin.ultra.base.adapter.BasePagerAdapter

/**
 * 社区：帖子列表，搜索帖子
 */
class CommunityFragment : BaseFragment(R.layout.fragment_community) {

    private lateinit var binding: FragmentCommunityBinding

    override fun initView(view: View) {
        binding = FragmentCommunityBinding.bind(view)
        binding.ibSearch.setOnClickListener {
            startActivity(Intent(requireContext(), SearchPostActivity::class.java))
        }
        // The pages and their titles go by position.
        binding.vpContent.adapter = BasePagerAdapter(childFragmentManager, listOf(PostListFragment()))
        binding.tab.bind(listOf(getString(R.string.community_posts)), binding.vpContent)
    }
}
