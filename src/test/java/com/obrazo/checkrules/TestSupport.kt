package com.obrazo.checkrules

import android.os.Looper
import com.brivilin.ultra.utils.Prefs
import com.obrazo.checkrules.backend.BackendServer
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The backend stand-in, set as the app's base URL.
 */
object TestBackend {
    lateinit var server: BackendServer

    /** Starts a fresh server with its seed data, and the app's SDKs as an accepted agreement does. */
    fun start(): BackendServer {
        if (::server.isInitialized) server.stop()
        server = BackendServer.start(0)
        System.setProperty("checkrules.baseUrl", server.baseUrl())
        Prefs.save(READ_AGREEMENT, true)
        if (GlobalContext.getOrNull() == null) (RuntimeEnvironment.getApplication() as App).initSdk()
        return server
    }

    /** Stores a seeded user as logged in, as LoginViewModel does. */
    fun login(userId: String = "10001", phone: String = "13800000000") {
        Prefs.save(USER_ID, userId)
        Prefs.save(USER_PHONE, phone)
    }
}

/** Runs the main looper until the condition holds, for answers that come back from the backend. */
fun waitUntil(timeoutMs: Long = 30000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}
