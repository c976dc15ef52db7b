/*
 * Application start-up: it ends the process when a debugger is attached, sets up the Ultra
 * utilities and the double-click delay, and runs initSdk only once the user has accepted the
 * agreement. initSdk starts Koin, push, the image viewer, crash reporting and WebView set-up. The
 * process name decides what runs in each process: crash upload and the WebView pool run only in
 * the main process, and other processes get their own WebView data directory. The companion reads
 * login state from Prefs and provides a logout that clears those keys, drops the push alias and
 * posts LogoutEvent.
 */
package com.obrazo.checkrules

import android.os.Build
import android.os.Debug
import android.os.Environment
import android.webkit.WebView

import androidx.multidex.MultiDexApplication

import com.obrazo.checkrules.common.WebViewPool
import com.obrazo.checkrules.event.LogoutEvent
import com.brivilin.ultra.Ultra
import com.brivilin.ultra.instance
import com.brivilin.ultra.versionName
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.assist.fresco.ImagePipelineConfigFactory
import com.brivilin.ultra.utils.isEmpty
import com.brivilin.ultra.utils.DeviceUtils
import com.brivilin.ultra.utils.Prefs
import com.liys.doubleclicklibrary.DoubleClickHelper
import com.mob.MobSDK
import com.mob.pushsdk.MobPush
import com.tencent.bugly.crashreport.CrashReport

import java.io.File

import net.lanrorel.mojito.Mojito
import net.lanrorel.mojito.loader.fresco.FrescoImageLoader
import net.lanrorel.mojito.view.sketch.SketchImageLoadFactory

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin

class App : MultiDexApplication() {
    companion object {
        /**
         * Always false as written, so callers that branch on it take the production path.
         */
        val isTestEnvironment: Boolean
            get() = false
        /**
         * Logged in means the USER_ID preference passes the imported non-empty check; logout
         * removes that key, which turns this false.
         */
        val isLogin: Boolean
            get() = !Prefs.getString(USER_ID).isEmpty()
        val userId: String?
            get() = Prefs.getString(USER_ID)
        val userPhone: String?
            get() = Prefs.getString(USER_PHONE)
        /**
         * Preferences are removed first, then the push alias is deleted, and the LogoutEvent is
         * posted last.
         */
        fun logout() {
            Prefs.remove(USER_ID, USER_PHONE, USER_NAME, UNREAD_CUSTOM_SERVICE_MESSAGES, UNREAD_THUMB_UP_MESSAGE, UNREAD_REPLY_MESSAGE)
            MobPush.deleteAlias()
            Bus.post(LogoutEvent())
        }

        /**
         * The cast throws if the held application object is not an App.
         */
        fun instance(): App = instance as App

        private val fileDestPath: String = Environment.getExternalStorageDirectory().toString() + File.separator + "/DCIM/checkrules" + File.separator + "dest" + File.separator

        /**
         * Creates any missing directories on the path on every call, then returns the same path
         * string.
         */
        fun getFileDestPath(): String {
            val destFile = File(fileDestPath)
            if (!destFile.exists()) destFile.mkdirs()

            return fileDestPath
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (Debug.isDebuggerConnected()) {
            android.os.Process.killProcess(android.os.Process.myPid())
            return
        }
        Ultra.init(this)
        DoubleClickHelper.getInstance().delayTime(500)
        // 用户已同意协议时才初始化各 SDK
        if (!Prefs.getBoolean(READ_AGREEMENT, false)) return
        initSdk()
    }

    fun initSdk() {
        // Koin allows one start per process, so initSdk must run at most once; a second call
        // throws.
        startKoin {
            androidContext(this@App)
            fragmentFactory()
            modules(appModules)
        }
        MobSDK.submitPolicyGrantResult(true, null)
        MobPush.setShowBadge(true)
        MobPush.addPushReceiver(PushReceiver())
        applicationContext.apply {
            Mojito.initialize(
                    FrescoImageLoader.with(this@App, ImagePipelineConfigFactory.getImagePipelineConfig(this@App)),
                    SketchImageLoadFactory()
            )

            val packageName = this.packageName
            // Falls back to the package name when the process-name lookup returns null.
            val processName: String? = Ultra.getProcessName(android.os.Process.myPid()) ?: packageName

            val strategy = CrashReport.UserStrategy(this)
            // Crash reports are uploaded only from the main process, whose name equals the package
            // name.
            strategy.setUploadProcess((processName == null || processName == packageName))
            // 设置上报过程所在的进程名
            strategy.setDeviceID(DeviceUtils.getDeviceId(this))
            strategy.setDeviceModel(DeviceUtils.getDeviceManufacturer())
            strategy.setAppVersion(versionName)
            strategy.setAppPackageName(this.packageName)
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true, strategy)
            CrashReport.setIsDevelopmentDevice(this, false)
            CrashReport.setAllThreadStackEnable(this, true, true)
            // From Android P, processes may not share a WebView data directory, so each secondary
            // process gets its own suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName!!)
                }
            }

            // 针对webView做预加载
            if (packageName == processName) WebViewPool.init(this@App)
        }
    }
}
