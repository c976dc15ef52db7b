/*
 * Shows regulation categories as a scrollable strip of titles above a ViewPager, with one child
 * page per category. initView wires the search and edit buttons, registers an observer on the tab
 * view model and then requests tabs. Each successful result rebuilds the cached tab list, the
 * pager adapter and the title strip from the same data list, so title i and page i always describe
 * the same category; a failure only shows a toast. The EventBus handlers for tab edits, login and
 * logout each call getTab again, so the whole pager is rebuilt from the next result.
 */
package com.obrazo.checkrules.ui.regulation

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.startActivityIfLogin
import com.obrazo.checkrules.event.EditRegulationTabEvent
import com.obrazo.checkrules.event.LoginEvent
import com.obrazo.checkrules.event.LogoutEvent
import com.obrazo.checkrules.network.model.RegulationTypeBean
import com.obrazo.checkrules.ui.common.SearchActivity
import com.obrazo.checkrules.viewmodel.regulation.GetRegulationTabViewModel
import com.brivilin.ultra.base.BaseFragment
import com.brivilin.ultra.base.adapter.BasePagerAdapter
import com.brivilin.ultra.utils.dp2Px
import com.brivilin.ultra.utils.showToast

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegulationFragment : BaseFragment(R.layout.fragment_regulation) {

    private val regulationTabViewModel by viewModel<GetRegulationTabViewModel>()

    /**
     * Id and name of each category from the last successful result, passed on by the edit button;
     * while null, tapping the edit button does nothing.
     */
    private var tabs: List<RegulationTypeBean.SecondLevel>? = null

    override fun initView(view: View) {
        requireView().findViewById<TextView>(R.id.tv_search).setOnClickListener {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }
        requireView().findViewById<ImageButton>(R.id.ib_edit).setOnClickListener {
            tabs?.let { list ->
                startActivityIfLogin(
                    RegulationLibActivity.getCallingIntent(
                        requireContext(),
                        list
                    )
                )
            }
        }

        // The observer is registered before getTab is called at the end of initView, and every
        // later getTab call from the event handlers reruns this block.
        regulationTabViewModel.observe(this) {
            if (it.isOk) {
                tabs = it.data?.map { bean ->
                    RegulationTypeBean.SecondLevel(bean.typeId, bean.name)
                }
                // A category with no children gets a single list page chosen by topCategory; any
                // category with children gets a RegulationItemFragment holding them. For example,
                // topCategory 2 with an empty children list yields RegulationListFragment for that
                // typeId.
                val fragments =
                    it.data?.map { bean ->
                        if (bean.children.isNullOrEmpty()) {
                            // Any topCategory other than 1 or 2 still falls to
                            // RegulationItemFragment, which receives the null or empty children
                            // list unchanged.
                            when (bean.topCategory) {
                                1 -> RegulationTypeListFragment.newInstance(bean.typeId)
                                2 -> RegulationListFragment.newInstance(bean.typeId)
                                else -> RegulationItemFragment.newInstance(
                                    bean.children, bean.topCategory
                                )
                            }
                        } else {
                            RegulationItemFragment.newInstance(bean.children, bean.topCategory)
                        }
                    }
                if (fragments != null) {
                    // A limit equal to the page count, for example 5 for 5 pages, keeps every page
                    // attached instead of only the pages next to the current one.
                    requireView().findViewById<ViewPager>(R.id.vp_content).offscreenPageLimit =
                        fragments.size
                    // A new adapter replaces the old one on each result, and pages use
                    // childFragmentManager so they live inside this fragment.
                    requireView().findViewById<ViewPager>(R.id.vp_content).adapter =
                        BasePagerAdapter(childFragmentManager, fragments)
                }
                // Titles are mapped in the same order as the pages, so tapping title i selects
                // page i.
                it.data?.map { bean -> bean.name }?.let { names ->
                    bindTab(names)
                }
            } else {
                // On failure the previous pages, titles and tabs stay as they were.
                showToast(it.msg)
            }
        }
        regulationTabViewModel.getTab()
    }

    private fun bindTab(titles: List<String>) {
        //绑定tab
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.leftPadding = dp2Px(requireContext(), 8f)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The title text changes from textColor to colorPrimary as the pager moves toward
                // its index, and back again as it moves away.
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context).apply {
                    textSize = 14f
                    text = titles[index]
                    normalColor = ContextCompat.getColor(context, R.color.textColor)
                    selectedColor = ContextCompat.getColor(context, R.color.colorPrimary)
                    // 9 dp on each side spaces the titles apart.
                    val padding = UIUtil.dip2px(context, 9.0)
                    setPadding(padding, 0, padding, 0)
                    setOnClickListener {
                        requireView().findViewById<ViewPager>(R.id.vp_content).currentItem = index
                    }
                }

                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // The 2 dp line with a 1 dp corner radius matches the width of the title text.
                    // The accelerating start and decelerating end make the line's edges move at
                    // different speeds during a swipe.
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                    roundRadius = UIUtil.dip2px(context, 1.0).toFloat()
                    setColors(ContextCompat.getColor(context, R.color.colorPrimary))
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                }
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.tab).navigator = commonNavigator
        // The cast is guarded because the grandparent of the title container is not assumed to be
        // a HorizontalScrollView; when it is one, the ends of the strip fade over 15 dp.
        if (commonNavigator.titleContainer.parent.parent is HorizontalScrollView) {
            (commonNavigator.titleContainer.parent.parent as HorizontalScrollView).apply {
                isHorizontalFadingEdgeEnabled = true
                setFadingEdgeLength(dp2Px(requireContext(), 15f))
            }
        }
        // Passes the pager's scroll and selection to the indicator so the line and the title
        // colours follow swipes.
        ViewPagerHelper.bind(
            requireView().findViewById<MagicIndicator>(R.id.tab),
            requireView().findViewById<ViewPager>(R.id.vp_content)
        )
    }

    /**
     * The edited list is stored at once so the edit button uses it, and the next successful result
     * overwrites it again.
     */
    @Subscribe()
    fun onEditTab(event: EditRegulationTabEvent) {
        tabs = event.list
        regulationTabViewModel.getTab()
    }

    /**
     * Clearing tabs leaves the edit button inert until a reload under the new login state
     * succeeds.
     */
    @Subscribe
    fun onLogin(event: LoginEvent) {
        tabs = null
        regulationTabViewModel.getTab()
    }

    /**
     * Same reset and reload as on login.
     */
    @Subscribe
    fun onLogout(event: LogoutEvent) {
        tabs = null
        regulationTabViewModel.getTab()
    }

}
