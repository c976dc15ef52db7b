/*
 * Provides small steps shared by the login and settings tests: fill a field, click a view, wait
 * for a toast, log in by password, fetch an SMS code and take the next started screen.
 */
package com.obrazo.checkrules.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.launch
import com.obrazo.checkrules.ui.login.LoginActivity
import com.obrazo.checkrules.waitUntil
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

/**
 * Only the latest toast is matched, so this waits until that toast carries the text.
 */
fun toastSays(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

/** Logs a phone in by password on a fresh login screen. */
fun logInWith(password: String, phone: String = "13800000000"): LoginActivity {
    val login = launch(LoginActivity::class.java)
    login.type(R.id.et_phone, phone)
    login.type(R.id.et_password, password)
    login.tap(R.id.btn_enter)
    return login
}

/** Asks for a code for the phone on the activity's form; returns the code the backend sent. */
fun sendCode(activity: Activity, phone: String): String {
    activity.type(R.id.et_phone, phone)
    activity.tap(R.id.tv_get_code)
    // The code is read from the backend's record for that phone, and the wait is needed because
    // the record appears only after the request is served.
    waitUntil { TestBackend.server.lastSmsCode(phone) != null }
    return TestBackend.server.lastSmsCode(phone)
}

/** Waits for the next screen this activity starts. */
fun Activity.next(): Intent {
    // Peeking leaves the intent queued while waiting, and the next call then takes it, so each
    // call consumes one started screen.
    waitUntil { shadowOf(this).peekNextStartedActivity() != null }
    return shadowOf(this).nextStartedActivity
}
