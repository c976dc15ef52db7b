/*
 * Builds the settings screen. onCreate wires the click handlers and two switches, and onClick
 * sends taps to the password-verification, password-change, cache-clearing and logout flows. The
 * push switch starts or stops MobPush and stores its state under OPEN_PUSH. The
 * personalised-recommendation switch sends 1 (on) or 2 (off) through the view model and stores
 * OPEN_PERSONALISE. When the view model's products result is OK, the switch's current state is
 * posted on Bus as the same 1/2 code, and callers can preset the switch with getCallingIntent.
 */
package com.obrazo.checkrules.ui.mine.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView

import androidx.lifecycle.Observer

import com.obrazo.checkrules.Action
import com.obrazo.checkrules.App
import com.obrazo.checkrules.OPEN_PERSONALISE
import com.obrazo.checkrules.OPEN_PUSH
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.ifLogin
import com.obrazo.checkrules.common.startActivityIfLogin
import com.obrazo.checkrules.event.OnPersonaliseRecommendStateChangedEvent
import com.obrazo.checkrules.ui.login.SignInActivity
import com.obrazo.checkrules.ui.mine.settings.change_password.OldPasswordActivity
import com.obrazo.checkrules.ui.mine.settings.rebind_phone.VerifyByPasswordActivity
import com.obrazo.checkrules.utils.CacheUtils
import com.obrazo.checkrules.viewmodel.SetPersonaliseRecommendStateViewModel
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.common.AlertDialogFactory
import com.brivilin.ultra.utils.Prefs
import com.mob.pushsdk.MobPush

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Registers itself as the click listener for every tappable row, so onClick dispatches on the view
 * id.
 */
class SettingActivity : BaseActivity(R.layout.activity_setting), View.OnClickListener {

    /**
     * Reads the key that getCallingIntent writes; a missing extra yields 0, which means no preset,
     * so the stored preference is used instead.
     */
    private val isOpenPersonalise by lazy { intent.getIntExtra("isOpenPersonal",0) }
    /**
     * Created on first use. Both uses, the switch listener and the observer registered in
     * onCreate, run on the main thread, so an unsynchronized lazy is enough.
     */
    private val setPersonaliseRecommendStateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SetPersonaliseRecommendStateViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.setting)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_change_binding_phone).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_change_login_password).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_log_off).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_do_not_disturb_mode).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_clean_cache).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_log_out).apply { setOnClickListener(this@SettingActivity)
        // Evaluated once at creation, so the row does not change if the login state changes while
        // this screen stays open.
        visibility = if(App.isLogin) View.VISIBLE else View.GONE
        }

        // The initial state is set before the listener is attached, so restoring it neither
        // restarts nor stops push. A missing preference defaults to on.
        findViewById<Switch>(R.id.sw_open_push).isChecked = Prefs.getBoolean(OPEN_PUSH,true)
        findViewById<Switch>(R.id.sw_open_push).setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                MobPush.restartPush()
            }else{
                MobPush.stopPush()
            }
            Prefs.save(OPEN_PUSH,isChecked)
        })

        // 如果传递了个性化推荐的开关,那么设置成对应的状态
        if (isOpenPersonalise > 0){
            // Only 1 turns the switch on; 2 or any other positive value turns it off. A preset
            // from the intent is shown but is not written to Prefs until the user toggles the
            // switch.
            findViewById<Switch>(R.id.sw_open_personalise).isChecked = isOpenPersonalise == 1
        }else{
            findViewById<Switch>(R.id.sw_open_personalise).isChecked = Prefs.getBoolean(OPEN_PERSONALISE,true)
        }

        // Attached after the initial state is applied, so presetting the switch sends no request
        // and saves nothing.
        findViewById<Switch>(R.id.sw_open_personalise).setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
            setPersonaliseRecommendStateViewModel.setState(if (isChecked) 1 else 2)
            Prefs.save(OPEN_PERSONALISE,isChecked)
        })

        setPersonaliseRecommendStateViewModel.products.observe(this, Observer {
            if (it.isOk){
                // Reads the switch when the result arrives rather than reusing the value that was
                // sent to setState.
                Bus.post(OnPersonaliseRecommendStateChangedEvent( if (findViewById<Switch>(R.id.sw_open_personalise).isChecked ) 1 else 2))
            }
        })

        // A failure to measure the cache is only logged, and the label keeps its layout text.
        try {
            findViewById<TextView>(R.id.tv_cache_size).text = CacheUtils.getTotalCacheSize(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_back -> finish()
            R.id.tv_change_binding_phone -> {
                // Log-off below opens the same screen, told apart only by the second argument
                // (BIND_PHONE here, LOG_OFF there).
                startActivityIfLogin(VerifyByPasswordActivity.getCallingIntent(this, Action.BIND_PHONE))

            }
            R.id.tv_change_login_password -> {
                startActivityIfLogin(
                    Intent(this, OldPasswordActivity::class.java)
                )
            }
            R.id.tv_log_off -> {
                ifLogin {
                    AlertDialogFactory
                        .getInstance(this, getString(R.string.logoff_hint)) { dialog, which ->
                            startActivity(VerifyByPasswordActivity.getCallingIntent(this, Action.LOG_OFF))
                        }
                        .show()
                }
            }
            R.id.tv_clean_cache -> {
                AlertDialogFactory.getInstance(
                    this,
                    getString(R.string.clean_cache_hint)
                ) { dialog, which ->
                    CacheUtils.clearAllCache(this)
                    // The label is set directly rather than re-measured after clearing.
                    findViewById<TextView>(R.id.tv_cache_size).text = "0KB"
                }.show()

            }
            R.id.tv_log_out -> {
                AlertDialogFactory
                    .getInstance(this, getString(R.string.logout_hint)) { dialog, which ->
                        App.logout()
                        startActivity(Intent(this, SignInActivity::class.java))
                        // Finishing removes settings from the back stack, so pressing Back on the
                        // sign-in screen does not return here.
                        finish()
                    }
                    .show()
            }
        }
    }

    companion object {
        fun getCallingIntent(context: Context, isOpenPersonal: Int): Intent {
            return Intent(context,SettingActivity::class.java).apply {
                // The key must match the one read by isOpenPersonalise; pass 1 for on, 2 for off,
                // or 0 to use the stored preference.
                putExtra("isOpenPersonal",isOpenPersonal)
            }
        }
    }
}
