/*
 * Hosts the four main tabs in one container, switched by the bottom radio group, plus buttons that
 * open the bot and voice-search dialogs. The unread badge follows the view model's result:
 * onResume and every RefreshUnreadCountEvent ask it to reload. Its observer shows the badge only
 * when the count is positive.
 */
package com.obrazo.checkrules.ui

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import android.view.View
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.event.RefreshUnreadCountEvent
import com.obrazo.checkrules.network.HttpResult
import com.obrazo.checkrules.viewmodel.common.UnreadMessageViewModel
import com.obrazo.checkrules.databinding.ActivityMainBinding
import com.obrazo.checkrules.ui.common.BotDialog
import com.obrazo.checkrules.ui.common.VoiceSearchDialog
import com.obrazo.checkrules.ui.homepage.HomepageFragment
import com.obrazo.checkrules.ui.regulation.RegulationFragment
import com.obrazo.checkrules.ui.community.CommunityFragment
import com.obrazo.checkrules.ui.mine.MineFragment
import com.brivilin.ultra.base.BaseActivity
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity(R.layout.activity_main) {

    private lateinit var binding: ActivityMainBinding

    /** Shared with the Community tab, which shows the same count. */
    private val unreadViewModel: UnreadMessageViewModel by viewModel()

    /**
     * The fragment each radio button of the tab bar shows.
     */
    private val tabs: Map<Int, () -> Fragment> = mapOf(
        R.id.rbHomepage to { HomepageFragment() },
        R.id.rb_regulation to { RegulationFragment() },
        R.id.rb_community to { CommunityFragment() },
        R.id.rb_mine to { MineFragment() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds to the first child of the content frame, so the layout must already be in place by
        // the time super.onCreate returns.
        binding = ActivityMainBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.rgNavigation.setOnCheckedChangeListener { _, checkedId -> showTab(checkedId) }
        binding.robot.setOnClickListener { BotDialog().show(supportFragmentManager, "bot") }
        binding.ibVoice.setOnClickListener { VoiceSearchDialog().show(supportFragmentManager, "voiceSearch") }
        // After a recreate the fragment manager restores the tab fragments itself, so only a fresh
        // start adds the checked tab.
        if (savedInstanceState == null) showTab(binding.rgNavigation.checkedRadioButtonId)
        unreadViewModel.observe(this) {
            // A failed result hides the badge as if nothing were unread, and a null count counts
            // as 0.
            val count = if (it.isOk) it.data ?: 0 else 0
            binding.flCount.visibility = if (count > 0) View.VISIBLE else View.GONE
            binding.tvUnreadMessagesCount.text = count.toString()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshUnreadCount()
    }

    @Subscribe
    fun onRefreshUnreadCount(event: RefreshUnreadCountEvent) = refreshUnreadCount()

    // Logged out there is nothing unread.
    private fun refreshUnreadCount() {
        // When logged out, the value is set straight to a zero result, which the observer turns
        // into a hidden badge.
        if (App.isLogin) unreadViewModel.getCount() else unreadViewModel.products.value = HttpResult.new(0)
    }

    // Tabs are kept once added and only hidden, so each keeps its state while another shows.
    private fun showTab(checkedId: Int) {
        val tag = "tab$checkedId"
        val transaction = supportFragmentManager.beginTransaction()
        // Every fragment whose tag starts with tab is hidden first; fragments with other tags,
        // such as the bot and voiceSearch dialogs, are left alone.
        supportFragmentManager.fragments.filter { it.tag?.startsWith("tab") == true }.forEach { transaction.hide(it) }
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            transaction.show(fragment)
        } else {
            // An id missing from tabs adds nothing, so the transaction then only hides.
            tabs[checkedId]?.let { transaction.add(com.brivilin.ultra.R.id.container, it(), tag) }
        }
        transaction.commit()
    }
}
