package com.obrazo.checkrules.ui.mine

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.obrazo.checkrules.R
import com.obrazo.checkrules.ui.common.BrowserActivity
import com.obrazo.checkrules.viewmodel.common.CheckUpgradeViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.versionCode
import com.brivilin.ultra.versionName
import com.brivilin.ultra.update.AppUpdateManager
import com.brivilin.ultra.utils.apply4Permissions
import com.brivilin.ultra.utils.showToast
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The layout is passed to BaseActivity, and every clickable view is registered with this instance,
 * so onClick is the only handler for them.
 */
class AboutUsActivity : BaseActivity(R.layout.activity_about_us), View.OnClickListener {

    /**
     * Supplied lazily by Koin; results of check() are delivered to the observer registered in
     * initUpgrade.
     */
    private val upgradeViewModel: CheckUpgradeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_title).setText(R.string.about_us)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_review).setOnClickListener(this)
        findViewById<TextView>(R.id.cb_user_agreement).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_privacy_agreement).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_official_website).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_check_update).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_call).setOnClickListener(this)
        // The resource text and versionName are joined with no separator added in code.
        val appVersion = getString(R.string.app_version) + versionName
        findViewById<TextView>(R.id.tv_version).text = appVersion
        findViewById<TextView>(R.id.tv_copy_right).text =
            getString(R.string.copy_right, getCurrentYear())
        // The observer is registered here so that results of any later tap on the update view are
        // handled.
        initUpgrade()
    }

    fun getCurrentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    private fun initUpgrade() {
        upgradeViewModel.observe(this) {
            if (it.isOk) {
                // Only a strictly greater server version opens the dialog: server 12 against
                // installed 11 shows it, while 11 against 11 shows the fixed toast.
                if (it.data!!.versionCode > versionCode) {
                    AppUpdateManager.Builder()
                        .apkUrl(it.data!!.clientDownUrl)
                        .updateContent(it.data!!.instruction)
                        .updateForce(it.data!!.whetherForceUpdate == 1)
                        .build()
                        .show(supportFragmentManager, "update")
                } else {
                    "已是最新版本".showToast()
                }
            } else {
                // On a failed result, the message carried by the result is shown as a toast.
                it.msg.showToast()
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which falls through to the empty else branch.
        when (v?.id) {
            R.id.ib_back -> finish()
            R.id.tv_review -> {
                // If no installed app handles the market URI, ActivityNotFoundException is caught
                // and a fixed toast is shown instead.
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    "未找到应用市场".showToast()
                }

            }
            // This branch and the next two open BrowserActivity with a title resource and a fixed
            // page address.
            R.id.cb_user_agreement -> {
                startActivity(
                    BrowserActivity.getCallingIntent(
                        this,
                        getString(R.string.user_agreement),
                        "http://share.example/userAgreement.html"
                    )
                )
            }
            R.id.tv_privacy_agreement -> {
                startActivity(
                    BrowserActivity.getCallingIntent(
                        this,
                        getString(R.string.privacy_agreement),
                        "http://share.example/privacyAgreement.html"
                    )
                )
            }
            R.id.tv_official_website -> {
                startActivity(
                    BrowserActivity.getCallingIntent(
                        this,
                        getString(R.string.official_website),
                        "http://www.official.example/"
                    )
                )
            }
            R.id.tv_check_update -> {
                upgradeViewModel.check()
            }
            R.id.tv_call -> {
                // The dialer block is handed to apply4Permissions together with the rationale text
                // and the CALL_PHONE permission.
                apply4Permissions(
                    getString(R.string.call_permission_message),
                    Manifest.permission.CALL_PHONE
                ) {
                    // ACTION_DIAL opens the dialer with the service number filled in; it does not
                    // place the call itself.
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:${getString(R.string.custom_service_phone_number)}")
                    ).apply {
                        // Assigning flags replaces any flags already set, leaving only
                        // FLAG_ACTIVITY_NEW_TASK.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(this)
                    }
                }
            }
            else -> {}
        }
    }
}
