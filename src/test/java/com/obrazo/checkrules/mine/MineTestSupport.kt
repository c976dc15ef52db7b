package com.obrazo.checkrules.mine

import com.obrazo.checkrules.fragment
import com.obrazo.checkrules.follow
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.obrazo.checkrules.R
import com.obrazo.checkrules.openMainTab
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.ui.mine.MineFragment
import org.robolectric.Robolectric
import java.io.File

/** Starts the app's main screen and taps the Mine tab. */
fun openMine(): Pair<MainActivity, MineFragment> {
    // openMainTab starts MainActivity and selects the tab whose button id is given.
    val activity = openMainTab(R.id.rb_mine)
    return activity to activity.fragment<MineFragment>()
}

/** Taps a view and starts, from the intent it produced, the activity it asked for. */
inline fun <reified T : Activity> Activity.tapAndFollow(view: View): T {
    view.performClick()
    settle()
    // follow consumes the started intent. The second settle lets the new activity finish its
    // startup work before it is returned.
    return follow(T::class.java).also { settle() }
}

/**
 * The device's media store with one image file in it, for the photo picker.
 * Register it with Robolectric.setupContentProvider(DeviceImages::class.java, MediaStore.AUTHORITY).
 */
class DeviceImages : ContentProvider() {
    /**
     * Shared through the companion because Robolectric creates the provider itself. image is
     * lateinit, so querying before it is set throws UninitializedPropertyAccessException. width
     * and height stay 0 unless set.
     */
    companion object {
        lateinit var image: File
        var width = 0
        var height = 0
    }

    override fun onCreate() = true

    /**
     * uri, projection, selection and sort are ignored, so every query returns the same single row.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val columns = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT
        )
        return MatrixCursor(columns).apply {
            // The row always has id 1 and MIME type image/png. DATE_MODIFIED is in seconds: a
            // lastModified of 1_234_567_890_123 ms becomes 1_234_567_890.
            addRow(arrayOf<Any>(1L, image.name, image.path, "image/png", image.length(), image.lastModified() / 1000, width, height))
        }
    }

    /**
     * Queries are the only thing served. Type lookups, inserts, deletes and updates do nothing.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
