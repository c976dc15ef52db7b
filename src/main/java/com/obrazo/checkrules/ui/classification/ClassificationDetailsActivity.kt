/*
 * Shows one classification's details as a tabbed pager. Callers build the start intent with
 * getCallingIntent, and onCreate reads the title and id back. onCreate attaches an observer to the
 * view model's products LiveData before requesting details for the id. When the result carries
 * second levels, it shows one tab and one content page per level. Otherwise it shows a single page
 * built from the incoming id. On failure it only shows a toast.
 */
package com.obrazo.checkrules.ui.classification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.model.SecondLevelClassificationBean
import com.obrazo.checkrules.viewmodel.ThirdLevelClassificationViewModel
import com.brivilin.ultra.base.BaseActivity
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
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClassificationDetailsActivity : BaseActivity(R.layout.activity_classification_details),
        View.OnClickListener {

    /**
     * Supplied lazily through Koin's viewModel delegate and scoped to this activity.
     */
    private val thirdLevelClassificationViewModel by viewModel<ThirdLevelClassificationViewModel>()

    companion object {
        // The "id" extra must be non-null, because onCreate force-unwraps it both for the request
        // and for the single-page fallback.
        fun getCallingIntent(context: Context,
                             classificationLibType: Int,
                             typeId: String,
                             title: String): Intent {
            return Intent(context, ClassificationDetailsActivity::class.java).apply {
                putExtra("type", classificationLibType)
                putExtra("id", typeId)
                putExtra("title", title)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")

        findViewById<ImageButton>(R.id.ib_back).setOnClickListener(this)

        // The observer is attached before getClassificationDetails is called, so it is already in
        // place to handle the response.
        thirdLevelClassificationViewModel.products.observe(this, Observer { result ->
            if (result.isOk) {
                // For example, three second levels give three tabs and three pages, with tab i
                // paired with page i.
                if (result.data?.secondLevel != null) {
                    findViewById<MagicIndicator>(R.id.tab).visibility = View.VISIBLE
                    initTab(result.data!!.secondLevel)
                    findViewById<ViewPager>(R.id.vp_content).adapter = PagerAdapter(this, result.data!!.secondLevel)
                } else  {
                    // With no second levels, one page is built from the incoming id, with null for
                    // the other two fields. The tab strip is not made visible on this path.
                    findViewById<ViewPager>(R.id.vp_content).adapter = PagerAdapter(this,
                            mutableListOf<SecondLevelClassificationBean.SecondLevel>(
                                    SecondLevelClassificationBean.SecondLevel(intent.getStringExtra("id")!!, null, null)
                            ))
                }
            } else {
                // On failure no adapter is set, so the pager stays empty.
                showToast(result.msg)
            }
        })

        thirdLevelClassificationViewModel.getClassificationDetails(intent.getStringExtra("id")!!)
    }

    /**
     * Uses the activity's supportFragmentManager and creates each page fragment on demand from the
     * level at that position. For example, position 1 gets secondLevel[1].
     */
    class PagerAdapter(activity: FragmentActivity,
                       private val secondLevel: List<SecondLevelClassificationBean.SecondLevel>)
        : FragmentStatePagerAdapter(activity.supportFragmentManager) {
        override fun getCount(): Int = secondLevel.size

        override fun getItem(position: Int): Fragment {
            return ClassificationDetailsContentFragment.getInstance(secondLevel[position])
        }

    }

    /**
     * Uses the same list as the pager, so tab count and page count match.
     */
    private fun initTab(secondLevels: List<SecondLevelClassificationBean.SecondLevel>) {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return secondLevels.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                // Each tab's label is the level's parentName.
                colorTransitionPagerTitleView.text = secondLevels[index].parentName
                colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(context, R.color.textColor)
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.colorPrimary)
                // A tab click moves the pager to the matching page. The reverse direction, swipe
                // to tab, comes from the bind call below.
                colorTransitionPagerTitleView.setOnClickListener { findViewById<ViewPager>(R.id.vp_content).currentItem = index }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // In wrap-content mode the underline is as wide as the title text, not the whole
                // tab.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                // dip2px converts 2dp to pixels using the screen density. For example, at density
                // 3.0 the line is 6px high.
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary))
                return indicator
            }
        }

        findViewById<MagicIndicator>(R.id.tab).navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // title colours follow swipes.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.tab), findViewById<ViewPager>(R.id.vp_content))
    }

    override fun onClick(v: View?) {
        // The clicked view is compared against the back button, and only that button is handled.
        when (v) {
            findViewById<ImageButton>(R.id.ib_back) -> finish()
        }
    }
}
