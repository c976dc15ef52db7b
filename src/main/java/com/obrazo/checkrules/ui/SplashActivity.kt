/*
 * Shows the agreement dialog at startup if it has not been accepted, then opens MainActivity.
 * Accepting initializes the SDK and continues. Cancelling closes the app screen. If the agreement
 * flag is already true, the activity skips straight to MainActivity.
 */
package com.obrazo.checkrules.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.READ_AGREEMENT
import com.obrazo.checkrules.ui.common.AgreementDialog
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.base.BaseDialogFragment
import com.brivilin.ultra.utils.Prefs
import com.mob.pushsdk.MobPush

class SplashActivity : BaseActivity(R.layout.activity_splash) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the agreement check, so the push click is acknowledged on both paths.
        MobPush.notificationClickAck(intent)
        if (!Prefs.getBoolean(READ_AGREEMENT, false)) {
            val dialog = AgreementDialog()
            dialog.onCancelListener = DialogInterface.OnCancelListener { finish() }
            dialog.onEnterListener = object : BaseDialogFragment.OnEnterListener {
                override fun onEnter(text: String) {
                    // This class calls initSdk only on the accept path, not when the flag was
                    // already set.
                    App.instance().initSdk()
                    launch()
                }
            }
            dialog.show(supportFragmentManager, "agreement")
        } else {
            launch()
        }
    }

    private fun launch() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash screen from the back stack, so pressing back in
        // MainActivity does not return here.
        finish()
    }
}
