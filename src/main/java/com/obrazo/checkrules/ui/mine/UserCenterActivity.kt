/*
 * Shows one user's profile screen: a collapsing header with avatar and name, and a two-page pager
 * of that user's posts and replies under a tab strip whose titles carry counts. onCreate builds
 * the pager, observes MineViewModel and then requests the user info. Each successful response is
 * stored in userInfo and passed to initTab, which builds the tab navigator. A
 * DeletePostSuccessEvent lowers the stored post count and pushes new titles through
 * TabAdapter.setItem, so it needs initTab to have run first.
 */
package com.obrazo.checkrules.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.event.DeletePostSuccessEvent
import com.obrazo.checkrules.network.model.MineInfoBean
import com.obrazo.checkrules.viewmodel.mine.MineViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BasePagerAdapter
import com.brivilin.ultra.custom.AppBarStateChangeListener
import com.brivilin.ultra.custom.DefaultItemViewPager
import com.brivilin.ultra.utils.logger.Logger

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

class UserCenterActivity : BaseActivity(R.layout.activity_user_center) {

    /**
     * Read on first use. The "userId" extra written by getCallingIntent wins; without it
     * App.userId is used, which must then be non-null or the !! throws.
     */
    private val userId by lazy { intent.getStringExtra("userId") ?: App.userId!! }

    private val viewModel by viewModel<MineViewModel>()

    /**
     * Last successful result, null until the first one arrives; setupTab rebuilds the titles from
     * it without reloading.
     */
    private var userInfo: MineInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ImageButton>(R.id.ib_back).setOnClickListener { finish() }

        // When the bar reports COLLAPSED, the large title hides and the compact name and avatar
        // show; every other state reverses this.
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                findViewById<TextView>(R.id.tv_title).visibility = if (state == State.COLLAPSED) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tv_title_user_name).visibility = if (state == State.COLLAPSED) View.VISIBLE else View.GONE
                findViewById<SimpleDraweeView>(R.id.sdv_title_avatar).visibility = if (state == State.COLLAPSED) View.VISIBLE else View.GONE
            }
        })

        findViewById<DefaultItemViewPager>(R.id.vp_content).apply {
            // With only two pages, a limit of 2 keeps both fragments alive while switching.
            offscreenPageLimit = 2
            // Page order must match the title order in initTab (0 posts, 1 replies), because a
            // title click sets currentItem to its own index.
            adapter = BasePagerAdapter(
                supportFragmentManager,
                mutableListOf<BaseRecyclerViewFragment<*>>(
                    MyPostListActivity.UserPostListFragment.newInstance(userId, true, true),
                    UserReplyPostFragment.newInstance(userId)
                )
            )
        }

        // Only ok responses change the screen; a failed one leaves it as it was.
        viewModel.observe(this) {
            if (it.isOk) {
                userInfo = it.data
                val data = it.data
                findViewById<SimpleDraweeView>(R.id.sdv_avatar).setImageURI(data?.headImage)
                findViewById<SimpleDraweeView>(R.id.sdv_title_avatar).setImageURI(data?.headImage)
                findViewById<TextView>(R.id.tv_username).text = data?.userRealName
                findViewById<TextView>(R.id.tv_title_user_name).text = data?.userRealName

                // For example, myPostCount 5 and a null reply count give "帖子 · 5" and "回帖 · 0".
                initTab(listOf("帖子 · ${data?.myPostCount ?: 0}", "回帖 · ${data?.myReplyPostCount ?: 0}"))
            }
        }

        // Requested after the observer is attached, so the result reaches the callback above.
        viewModel.getUserInfo(userId)
    }

    private fun initTab(titles: List<String>) {
        CommonNavigator(this).apply {
            // Each call makes a new navigator and adapter, replacing any earlier one on the
            // indicator.
            adapter = TabAdapter(this@UserCenterActivity.findViewById(R.id.vp_content), titles)
            this@UserCenterActivity.findViewById<MagicIndicator>(R.id.tab).navigator = this
            titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            titleContainer.dividerDrawable = getDrawable(R.drawable.divider_space_30dp)
        }
        // Binding forwards page scroll and selection to the indicator so the line follows the
        // swipe.
        ViewPagerHelper.bind(findViewById(R.id.tab), findViewById(R.id.vp_content))
    }

    /**
     * EventBus calls this for each DeletePostSuccessEvent; the id is only logged, and the pager's
     * lists are not touched here.
     */
    @Subscribe
    fun onDeletePost(event: DeletePostSuccessEvent) {
        Logger.d(event.id)
        setupTab()
    }

    /**
     * 更新tab数据
     */
    private fun setupTab() {
        // Expects initTab to have set a CommonNavigator with a TabAdapter; before the first
        // successful load there is none and this cast chain fails.
        val adapter = (findViewById<MagicIndicator>(R.id.tab).navigator as CommonNavigator).adapter as TabAdapter
        // Takes one off the kept post count, so each deletion counts, for example 5 becomes "帖子 ·
        // 4". A missing count shows 0. The reply count is left as loaded.
        userInfo?.myPostCount = userInfo?.myPostCount?.minus(1)
        adapter.setItem(listOf("帖子 · ${userInfo?.myPostCount ?: 0}", "回帖 · ${userInfo?.myReplyPostCount ?: 0}"))
    }

    /**
     * Keeps its own mutable copy of the titles, so getCount and the title views follow whatever
     * setItem last stored.
     */
    class TabAdapter(val viewPager: ViewPager, titles: List<String>) : CommonNavigatorAdapter() {

        var titles = mutableListOf<String>()

        init {
            this.titles.addAll(titles)
        }

        /**
         * Replaces the list in place; notifyDataSetChanged makes the navigator ask getTitleView
         * again for every index.
         */
        fun setItem(titles: List<String>) {
            Logger.d(titles.toString())
            this.titles.clear()
            this.titles.addAll(titles)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val view = ColorTransitionPagerTitleView(context)
            view.textSize = 15F
            view.typeface = Typeface.DEFAULT_BOLD
            view.text = titles[index]
            view.normalColor = ContextCompat.getColor(context, R.color.textColor)
            view.selectedColor = ContextCompat.getColor(context, R.color.colorPrimary)
            // 15dp is converted to pixels for the current screen density and used as left and
            // right padding.
            val padding = UIUtil.dip2px(context, 15.0)
            view.setPadding(padding, 0, padding, 0)

            // 点击VP跟随
            view.setOnClickListener {
                viewPager.currentItem = index
            }

            return view
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // The line is sized to the title text; the accelerating start and decelerating end
            // edges make it stretch and then shrink while moving between tabs.
            indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
            indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
            indicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary))
            indicator.startInterpolator = AccelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(2F)
            return indicator
        }
    }

    companion object {

        /**
         * The extra key "userId" must stay the same as the one read by the userId property.
         */
        fun getCallingIntent(context: Context, userId: String): Intent {
            return Intent(context, UserCenterActivity::class.java)
                .putExtra("userId", userId)
        }
    }
}
