/*
 * Sets up a two-tab screen of collected items, with one paged fragment per tab and a top
 * navigator. `onCreate` wires the back button and title, then gives the pager its fragments before
 * `bindTab` builds the navigator and links it to the pager. Tabs and pages are matched only by
 * position, so the fragment list and the title list must stay the same length and order.
 */
package com.obrazo.checkrules.ui.mine

import android.content.Context
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obrazo.checkrules.R
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BasePagerAdapter
import com.brivilin.ultra.custom.DefaultItemViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class MyCollectionActivity : BaseActivity(R.layout.activity_tab) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).setText(R.string.my_collection)

        // The position in this list is the page index. Index 0 pairs with the first title in
        // `bindTab`, and index 1 with the second.
        val fms = mutableListOf<BaseRecyclerViewFragment<out Any>>(
            MyCollectionDocFragment(),
            MyCollectedPostFragment()
        )
        // The adapter is set before `bindTab`, so the pager already has its pages when the
        // indicator is bound to it.
        findViewById<DefaultItemViewPager>(R.id.vp_content).adapter = BasePagerAdapter(supportFragmentManager, fms)
        bindTab()
    }

    private fun bindTab() {
        // 最上面的导航栏
        val navigator = CommonNavigator(this).apply {
            // `getCount` returns the size of this list, so adding a title without adding a
            // fragment (or the reverse) breaks the one-to-one tab mapping.
            val list = mutableListOf("法律规定", "社区帖子")
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = list.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ColorTransitionPagerTitleView(context).apply {
                        textSize = 15f
                        text = list[index]
                        normalColor = ContextCompat.getColor(context, R.color.grayTextColor)
                        selectedColor = ContextCompat.getColor(context, R.color.textColor)
                        // 25 dp is converted to pixels for the current density and applied to the
                        // left and right edges only.
                        val padding = UIUtil.dip2px(context, 25.0)
                        setPadding(padding, 0, padding, 0)
                        setOnClickListener {
                            // Tapping a title selects the page with the same index. The indicator
                            // then moves through the pager binding made at the end of `bindTab`.
                            this@MyCollectionActivity.findViewById<DefaultItemViewPager>(R.id.vp_content).currentItem = index
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // In wrap-content mode, the line is as wide as the selected title's
                        // content rather than the whole tab.
                        mode = LinePagerIndicator.MODE_WRAP_CONTENT
                        lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                        roundRadius = UIUtil.dip2px(context, 1.0).toFloat()
                        setColors(ContextCompat.getColor(context, R.color.colorPrimary))
                        yOffset = UIUtil.dip2px(context, 5.0).toFloat()
                        // The line's two edges move with different curves while paging: the start
                        // edge accelerates and the end edge decelerates.
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                    }
                }
            }
        }
        findViewById<MagicIndicator>(R.id.tab).navigator = navigator

        // Binding makes the indicator follow the pager's scrolling and page changes, so swipes and
        // title taps stay in sync.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.tab), findViewById<DefaultItemViewPager>(R.id.vp_content))
    }
}
