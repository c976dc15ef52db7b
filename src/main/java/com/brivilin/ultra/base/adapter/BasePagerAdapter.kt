package com.brivilin.ultra.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 固定页面列表的 ViewPager 适配器：第 i 页就是 fragments[i]。
 *
 * Only the page on screen is resumed, so a BaseFragment's lazy load runs when its page is shown.
 */
@Suppress("DEPRECATION")
open class BasePagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
