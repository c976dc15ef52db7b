/*
 * Shows a list of posts by one user. The activity hosts a single `UserPostListFragment` in the
 * library layout's container. It adds the fragment without arguments, so the list belongs to the
 * logged-in user. `newInstance` instead packs a user id and two display flags into the fragment's
 * arguments. The fragment reads them lazily when `initView` and `getData` first need them.
 */
package com.obrazo.checkrules.ui.mine

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import android.view.View
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.handleResult
import com.obrazo.checkrules.ui.common.BasePostListFragment
import com.obrazo.checkrules.viewmodel.community.PostListViewModel
import com.brivilin.ultra.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 我的帖子
 */
class MyPostListActivity : BaseActivity(R.layout.activity_simple_fragment_container) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).setText(R.string.my_posts)
        supportFragmentManager.beginTransaction()
            .add(
                com.brivilin.ultra.R.id.container,
                UserPostListFragment()
            )
            .commit()
    }

    class UserPostListFragment : BasePostListFragment() {
        companion object {
            /**
             * Both flags default to false, which keeps the floating button visible and the avatar
             * and name clickable.
             */
            fun newInstance(userId: String, hideFab: Boolean = false, avatarUnClickable: Boolean = false): UserPostListFragment {
                val bundle = Bundle()
                bundle.putString("userId", userId)
                bundle.putBoolean("hideFab", hideFab)
                bundle.putBoolean("avatarUnClickable", avatarUnClickable)
                return UserPostListFragment().also { it.arguments = bundle }
            }
        }

        private val viewModel by viewModel<PostListViewModel>()
        private val userId: String by lazy {
            // Evaluated on first use. Without a userId argument it uses the logged-in user and
            // throws if App.userId is null.
            arguments?.getString("userId") ?: App.userId!!
        }
        /**
         * This is false when the key is missing, because `Bundle.getBoolean` returns false. The
         * elvis only covers the case where there are no arguments at all.
         */
        private val hideFab: Boolean by lazy { arguments?.getBoolean("hideFab") ?: false }
        private val avatarUnClickable: Boolean by lazy { arguments?.getBoolean("avatarUnClickable") ?: false }

        override fun initView(view: View) {
            super.initView(view)
            if (hideFab) {
                fab.visibility = View.GONE
            }

            if (avatarUnClickable) {
                // This removes the avatar and name view ids from the adapter's child-click ids, so
                // those two views are no longer among the ids it handles for child clicks.
                getAdapter().getChildClickViewIds().let {
                    it.remove(R.id.iv_header)
                    it.remove(R.id.tv_name)
                }
            }
            // Each result the view model emits is passed to `handleResult`.
            viewModel.observe(this) { handleResult(it) }
        }

        /**
         * Each load asks for the current `pageIndex` of `userId`. The first call resolves the lazy
         * `userId`.
         */
        override fun getData() = viewModel.getUserPostList(userId, pageIndex)
    }
}
