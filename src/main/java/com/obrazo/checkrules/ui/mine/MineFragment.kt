/*
 * Drives the "mine" screen: a profile header plus rows leading to the user's own pages. initView
 * wires every row to onClick, sets the header's visibility from App.isLogin, and fills it with
 * App.userPhone. It then observes MineViewModel, whose successful results replace that text with
 * server data and are cached in myInfo. The EventBus handlers keep the screen in step with the
 * session: login and user-info events fetch again, logout blanks the header, and
 * recommendation-state events patch the cached isCustom that the settings row passes on.
 */
package com.obrazo.checkrules.ui.mine

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.ifLogin
import com.obrazo.checkrules.common.startActivityIfLogin
import com.obrazo.checkrules.event.LoginEvent
import com.obrazo.checkrules.event.LogoutEvent
import com.obrazo.checkrules.event.OnPersonaliseRecommendStateChangedEvent
import com.obrazo.checkrules.event.UserInfoChangedEvent
import com.obrazo.checkrules.network.model.MineInfoBean
import com.obrazo.checkrules.ui.mine.settings.SettingActivity
import com.obrazo.checkrules.viewmodel.mine.MineViewModel
import com.brivilin.ultra.base.BaseFragment
import com.brivilin.ultra.utils.isEmpty
import com.brivilin.ultra.utils.showToast

import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class MineFragment : BaseFragment(R.layout.fragment_mine), View.OnClickListener {

    /**
     * Holds the last successful profile result and stays null until one arrives. The profile row
     * does nothing while it is null, and the settings row falls back to 1.
     */
    private var myInfo: MineInfoBean? = null

    private val mineViewModel: MineViewModel by viewModel()

    override fun initView(view: View) {

        requireView().findViewById<SimpleDraweeView>(R.id.sdv_avatar).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_not_login).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_personal_homepage).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_my_profile).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_my_posts).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_my_collection).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_my_annotation).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_browsed).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_setting).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_about_us).setOnClickListener(this)

        // Until the first result arrives, the phone number stands in for both the name and the
        // number lines.
        setupLoginState(App.isLogin)
        requireView().findViewById<TextView>(R.id.tv_username).text = App.userPhone
        requireView().findViewById<TextView>(R.id.tv_phone_number).text = App.userPhone

        // A failed result only shows its message, so the previous myInfo and header text stay in
        // place.
        mineViewModel.observe(this) { result ->
            if (result.isOk) {
                myInfo = result.data
                requireView().findViewById<SimpleDraweeView>(R.id.sdv_avatar).setImageURI(myInfo?.headImage)
                // When isEmpty reports the real name empty, App.userPhone is shown instead. For
                // example, a result with an empty name and a set phone number shows the phone on
                // both lines.
                requireView().findViewById<TextView>(R.id.tv_username).text = if (myInfo?.userRealName.isEmpty()) App.userPhone else myInfo?.userRealName
                requireView().findViewById<TextView>(R.id.tv_phone_number).text = if (myInfo?.phoneNumber.isEmpty()) App.userPhone else myInfo?.phoneNumber
            } else {
                result.msg.showToast()
            }
        }

        // A logged-out user gets no fetch here. onLogin fetches once a login happens.
        if (App.isLogin) {
            mineViewModel.getMine()
        }

    }

    // Double-click filtering is woven in around this method by AspectDoubleClick.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sdv_avatar, R.id.tv_not_login -> ifLogin {

            }
            R.id.btn_personal_homepage -> startActivity(Intent(requireContext(), UserCenterActivity::class.java))
            // Besides the login check, this needs a loaded profile. A tap before the first
            // successful result opens nothing.
            R.id.tv_my_profile -> ifLogin {
                myInfo?.let {
                    startActivity(MyProfileActivity.getCallingIntent(context, it))
                }
            }
            R.id.tv_my_posts -> startActivityIfLogin(Intent(requireContext(), MyPostListActivity::class.java))
            R.id.tv_my_collection -> startActivityIfLogin(Intent(context, MyCollectionActivity::class.java))
            R.id.tv_my_annotation -> startActivityIfLogin(Intent(requireContext(), MyAnnotateActivity::class.java))
            R.id.tv_browsed -> startActivityIfLogin(Intent(context, ReadHistoryActivity::class.java))
            R.id.tv_about_us -> startActivity(Intent(context, AboutUsActivity::class.java))
            R.id.tv_setting -> {
                if (App.isLogin) {
                    // Passes the cached isCustom flag, or 1 if no profile has loaded yet.
                    startActivity(SettingActivity.getCallingIntent(
                        requireContext(), myInfo?.isCustom ?: 1))
                } else {
                    startActivity(Intent(context, SettingActivity::class.java))
                }
            }
        }
    }

    /**
     * The not-logged-in prompt is always shown in the opposite state to the name, phone and
     * homepage views.
     */
    private fun setupLoginState(isLogin: Boolean) {
        requireView().findViewById<TextView>(R.id.tv_not_login).visibility = if (isLogin) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_username).visibility = if (isLogin) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tv_phone_number).visibility = if (isLogin) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.btn_personal_homepage).visibility = if (isLogin) View.VISIBLE else View.GONE
    }

    @Subscribe
    fun onUserInfoChanged(event: UserInfoChangedEvent) {
        // Re-fetches so the header reflects edits made elsewhere. The result comes through the
        // observer set up in initView.
        mineViewModel.getMine()
    }

    @Subscribe
    fun onLogin(loginEvent: LoginEvent) {
        setupLoginState(true)
        // Shows the phone immediately as a placeholder until getMine's result replaces it.
        requireView().findViewById<TextView>(R.id.tv_username).text = App.userPhone
        requireView().findViewById<TextView>(R.id.tv_phone_number).text = App.userPhone
        mineViewModel.getMine()
    }

    @Subscribe
    fun onLogout(logoutEvent: LogoutEvent) {
        setupLoginState(false)
        // Empty strings clear the header. myInfo itself is left untouched here.
        requireView().findViewById<TextView>(R.id.tv_username).text = ""
        requireView().findViewById<TextView>(R.id.tv_phone_number).text = ""
        requireView().findViewById<SimpleDraweeView>(R.id.sdv_avatar).setImageURI("")
    }

    @Subscribe
    fun onPersonaliseRecommendStateChanged(event: OnPersonaliseRecommendStateChangedEvent) {
        // Patches the cached flag so the next settings launch passes the new state without another
        // fetch. This does nothing while no profile has loaded.
        myInfo?.isCustom = event.state
    }
}
