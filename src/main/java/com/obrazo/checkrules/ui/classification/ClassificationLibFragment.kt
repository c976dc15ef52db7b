/*
 * Builds a classification library screen with a search entry, a banner, a rotating bulletin of hot
 * documents, a grid of the user's followed tips with an edit mode, and a tab strip bound to a
 * pager of second-level classification pages. Subclasses supply the resources, the type codes and
 * the list of classifications. initView wires the views, then initData starts requests whose
 * results come back through observed view-model data. A view model held by this fragment keeps the
 * edit state and followed tips shared with its child pages, and login and logout events reload or
 * clear the followed grid.
 */
package com.obrazo.checkrules.ui.classification

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.GridLayoutManager

import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.ifLogin
import com.obrazo.checkrules.event.LoginEvent
import com.obrazo.checkrules.event.LogoutEvent
import com.obrazo.checkrules.network.HttpResult
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.network.model.MainClassification
import com.obrazo.checkrules.ui.common.DocDetailsActivity
import com.obrazo.checkrules.ui.common.SearchActivity
import com.obrazo.checkrules.viewmodel.EditFollowedTipViewModel
import com.obrazo.checkrules.viewmodel.EditMyFollowViewModel
import com.obrazo.checkrules.viewmodel.HotNewsViewModel
import com.obrazo.checkrules.viewmodel.mine.MyFollowViewModel
import com.brivilin.ultra.base.BaseFragment
import com.brivilin.ultra.utils.showToast

import kotlinx.android.synthetic.main.fragment_classification_lib.*

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import me.bakumon.library.adapter.BulletinAdapter

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.greenrobot.eventbus.Subscribe

abstract class ClassificationLibFragment : BaseFragment(R.layout.fragment_classification_lib) {
    private val hotNewsViewModel: HotNewsViewModel by viewModel()
    private val myFollowViewModel: MyFollowViewModel by viewModel()
    private val editMyFollowViewModel: EditMyFollowViewModel by viewModel()
    /**
     * Assigned only in initDataHotNews after a successful hot-news result; the bulletin click
     * listener reads its data by position.
     */
    private lateinit var noticeAdapter: NoticeAdapter

    // Shared among this fragment's children, owned by this fragment rather than the activity
    internal val editFollowedTipViewModel by sharedViewModel<EditFollowedTipViewModel>(
        owner = { ViewModelOwner.from(this, this) })

    /**
     * Created on first use with no initial items, receiving the library type and the shared edit
     * view model.
     */
    protected val followedAdapter: SecondLevelClassificationFragment.TipAdapter by lazy {
        SecondLevelClassificationFragment.TipAdapter(null, classificationLibType, editFollowedTipViewModel)
    }

    @get:StringRes
    abstract val followTipText: Int

    @get:DrawableRes
    abstract val bannerResource: Int

    @get:DrawableRes
    abstract val newsLogoResource: Int

    /**
     * Passed to getHotNews to choose which hot documents fill the bulletin.
     */
    abstract val hotNewsType: Int

    /**
     * Passed to the follow fetch, the follow save, the tip adapter and every pager page.
     */
    abstract val classificationLibType: Int

    /**
     * Each entry gives one tab and one pager page, in the same order; the tab shows its name and
     * the page is built from its id.
     */
    abstract val classifies: List<MainClassification>

    /**
     * initFollowed attaches the grid and its observers before initData starts the requests whose
     * results fill it.
     */
    override fun initView(view: View) {
        tv_search.setOnClickListener {
            startActivity(SearchActivity.getCallingIntent(requireContext()))
        }
        iv_banner.setImageResource(bannerResource)
        iv_news_logo.setImageResource(newsLogoResource)
        tv_follow.setText(followTipText)
        bulletin_view.setOnBulletinItemClickListener {
            startActivity(DocDetailsActivity.getCallingIntent(requireContext(),
                noticeAdapter.data[it]))
        }
        initFollowed()
        initTab()
        initPager()
        initData()
    }

    private fun initFollowed() {
        // Starts from the text set in the layout.
        val spannable = SpannableString(tv_follow_empty.text)
        // The last four characters act as a link that enters edit mode
        spannable.setSpan(object : ClickableSpan() {
            // When edit mode is already on, a tap posts nothing.
            override fun onClick(widget: View) = ifLogin {
                if (editFollowedTipViewModel.isEdit.value != true) {
                    editFollowedTipViewModel.isEdit.postValue(true)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context!!, R.color.colorPrimary)
                ds.isUnderlineText = true
            }
        }, spannable.length - 4, spannable.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // A zero (transparent) highlight hides the pressed background on the link.
        tv_follow_empty.highlightColor = 0
        // Without LinkMovementMethod the ClickableSpan would receive no taps.
        tv_follow_empty.movementMethod = LinkMovementMethod.getInstance()
        tv_follow_empty.text = spannable
        followedAdapter.setEmptyViewSafely(tv_follow_empty)
        // Followed tips are laid out four per row.
        rv_followed.layoutManager = GridLayoutManager(context, 4)
        rv_followed.adapter = followedAdapter
        tv_edit.setOnClickListener {
            ifLogin {
                editFollowedTipViewModel.isEdit.postValue(true)
                tv_edit.visibility = View.GONE
            }
        }
        // The edit button returns only if tips remain; the type IDs are sent in the grid's current
        // order, and the loading shown here is dismissed by the save observer in initData.
        tv_done.setOnClickListener {
            tv_edit.visibility =
                if (followedAdapter.data.size > 0) View.VISIBLE else View.GONE
            val ids = followedAdapter.data.map { it.typeId }
            editMyFollowViewModel.edit(classificationLibType, ids)
            showLoading()
        }
        // Every tile is redrawn on each edit-state change, and the done button is visible only
        // while editing.
        editFollowedTipViewModel.isEdit.observe(this) {
            followedAdapter.notifyDataSetChanged()
            tv_done.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The adapter gets a fresh mutable copy of the shared list.
        editFollowedTipViewModel.followedTips.observe(this) {
            followedAdapter.setNewInstance(it.toMutableList())
        }
    }

    private fun initData() {
        hotNewsViewModel.products.observe(this) { initDataHotNews(it) }
        hotNewsViewModel.getHotNews(hotNewsType)
        // On success the shared view model is seeded before the grid shows the same data; a failed
        // result changes nothing.
        myFollowViewModel.products.observe(this) {
            if (it.isOk) {
                editFollowedTipViewModel.setup(it.data)
                followedAdapter.setNewInstance(it.data?.toMutableList())
                tv_edit.visibility = if (followedAdapter.data.size > 0) View.VISIBLE else View.GONE
            }
        }
        // A logged-out user gets no fetch here; onLogin requests it later.
        if (App.isLogin) myFollowViewModel.getMyFollow(classificationLibType)
        // Loading is always dismissed and the message shown, but edit mode ends only on success,
        // so a failed save leaves the user editing.
        editMyFollowViewModel.products.observe(this) {
            dismissLoading()
            showToast(it.msg)
            if (it.isOk) editFollowedTipViewModel.isEdit.postValue(false)
        }
    }

    private fun initDataHotNews(result: HttpResult<List<DocumentBean>>) {
        // A failed result leaves the bulletin without an adapter.
        if (!result.isOk) return
        val data = result.data!!
        noticeAdapter =
            NoticeAdapter(requireContext(), data)
        bulletin_view.setAdapter(noticeAdapter)
    }

    private fun initPager(){
        // Pages live in this fragment's child fragment manager.
        viewpager.adapter = PagerAdapter(this, classificationLibType, classifies)
    }

    private fun initTab() {
        // Adjust mode spreads the titles across the strip's width.
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return classifies.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView? {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = classifies[index].name
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.textColor)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.colorPrimary)
                simplePagerTitleView.setOnClickListener {
                    // Tapping a title moves the pager; the bind call below makes pager scrolling
                    // move the indicator.
                    viewpager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // The line takes the width of its title, and is 2dp high with a 2dp corner radius.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary))
                return indicator
            }
        }
        tab.navigator = commonNavigator
        ViewPagerHelper.bind(tab, viewpager)
    }

    @Subscribe
    fun onLogout(event: LogoutEvent) {
        // Clears the grid and hides the edit button.
        followedAdapter.setNewInstance(null)
        tv_edit.visibility = View.GONE
    }

    @Subscribe
    fun onLogin(event: LoginEvent) {
        // The result arrives through the follow observer set up in initData.
        myFollowViewModel.getMyFollow(classificationLibType)
    }

    /**
     * Exposes its document list as data so the bulletin click can map a position to a document.
     */
    class NoticeAdapter(val context: Context, private val docs: List<DocumentBean>) :
        BulletinAdapter<DocumentBean>(context, docs) {

        val data: List<DocumentBean>
            get() = docs

        /**
         * Inflates a new TextView for each call, without a parent, showing the document's file
         * name.
         */
        override fun getView(position: Int): View = (LayoutInflater.from(context)
            .inflate(R.layout.notice_classification_lib, null) as TextView).apply {
            text = docs[position].fileName
        }
    }

    class PagerAdapter(fragment: Fragment,
                       private val classificationLibType: Int,
                       private val classifies: List<MainClassification>) :
        FragmentStatePagerAdapter(fragment.childFragmentManager) {

        /**
         * Pages may be destroyed and rebuilt, so each is built fresh from the position's
         * classification id.
         */
        override fun getItem(position: Int): Fragment =
            SecondLevelClassificationFragment.getInstance(classificationLibType,
                classifies[position].id)

        /**
         * Matches the tab count, since both read the same list.
         */
        override fun getCount(): Int = classifies.size

    }
}
