/*
 * Runs the app for inspection rather than assertion. It starts a BackendServer, puts its base URL
 * in the checkrules.baseUrl property, and launches the activity named by the manifest's launch
 * intent. After the launch and after each tap, it waits with settle, moves to any activity the tap
 * started, and calls report. report prints the screen and its showing dialogs, then draws them
 * into one PNG per step.
 */
package com.obrazo.checkrules

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.obrazo.checkrules.backend.BackendServer
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the backend stand-in on 127.0.0.1 and points the app at it, then starts the app in its host
 * as a device would: the host makes App from the manifest and launches the launcher activity. Prints the screen shown and saves a screenshot of it under target/. Each
 * view id named in -Dstart.taps (comma separated) is then tapped in turn, with a report after each.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    @Test
    fun start() {
        val server = BackendServer.start(0)
        // The property is set before the first activity launches, so the app's startup already
        // sees this server.
        System.setProperty("checkrules.baseUrl", server.baseUrl())
        println("backend: ${server.baseUrl()}")
        val app = (RuntimeEnvironment.getApplication() as App)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = launch(Class.forName(launcher.component!!.className) as Class<Activity>, launcher)
        var step = 0
        settle()
        report(activity, step)
        // An unset property gives no taps, and blank entries are dropped. For example, "a,,b,"
        // taps a and then b.
        System.getProperty("start.taps").orEmpty().split(',').filter { it.isNotBlank() }.forEach { name ->
            val id = app.resources.getIdentifier(name.trim(), "id", app.packageName)
            // Showing dialogs are searched before the activity window, in reverse fragment-manager
            // order, so a dialog's view wins over a same-id view beneath it.
            val view = topViews(activity).firstNotNullOfOrNull { it.findViewById<View>(id) }
            println("tap $name: " + if (view == null) "no such view" else "done")
            view?.performClick()
            settle()
            // If the tap started nothing, next returns the same activity, and later taps go to it.
            activity = next(activity)
            settle()
            report(activity, ++step)
        }
    }

    // Lets the answers of the backend arrive and show, as a person would wait for them.
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    // The activity a tap started, built the way the host would, or the same one.
    private fun next(activity: Activity): Activity {
        // nextStartedActivity takes the recorded intent off the list, so each started activity is
        // followed only once.
        val intent: Intent = shadowOf(activity).nextStartedActivity ?: return activity
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return launch(cls, intent)
    }

    private fun dialogs(activity: Activity): List<DialogFragment> =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()?.filter { it.dialog?.isShowing == true }.orEmpty()

    private fun topViews(activity: Activity): List<View> =
        dialogs(activity).mapNotNull { it.dialog?.window?.decorView }.reversed() + activity.window.decorView

    private fun report(activity: Activity, step: Int) {
        val shown = dialogs(activity).joinToString("") { " with dialog " + it.javaClass.simpleName }
        println("screen: ${activity.javaClass.simpleName}$shown" + if (activity.isFinishing) " (finishing)" else "")
        val root = activity.window.decorView
        // createBitmap rejects a zero width or height, which a window not yet laid out would give,
        // so each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialogs(activity).mapNotNull { it.dialog?.window?.decorView }.forEach { decor ->
            canvas.save()
            // Each dialog is drawn centred over the activity. For example, a 300-wide dialog on a
            // 360-wide screen is shifted 30 pixels right.
            canvas.translate((root.width - decor.width) / 2f, (root.height - decor.height) / 2f)
            decor.draw(canvas)
            canvas.restore()
        }
        val file = File("target/screen-$step.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
