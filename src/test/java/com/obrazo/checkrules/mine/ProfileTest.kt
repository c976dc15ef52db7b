/*
 * Robolectric tests for editing the profile. Each test logs in and snapshots getMineInfo into
 * before. openProfile waits for the Mine tab to show that name and then opens MyProfileActivity
 * from it. The tests cover editing and saving the name and address, picking a photo through the
 * picker backed by DeviceImages and checking the uploaded avatar, choosing an industry through
 * ChooseIndustryActivity's result, and the single-choice behavior of the industry groups. Saving
 * ends with the profile finishing, and the backend is then read again to confirm what was stored.
 */
package com.obrazo.checkrules.mine

import com.obrazo.checkrules.launch
import com.obrazo.checkrules.tapRow
import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.await
import com.obrazo.checkrules.network.model.MineInfoBean
import com.obrazo.checkrules.network.model.TypeBean
import com.obrazo.checkrules.rowAt
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.ui.mine.ChooseIndustryActivity
import com.obrazo.checkrules.ui.mine.ConfigSingleChoiceAdapter
import com.obrazo.checkrules.ui.mine.MineFragment
import com.obrazo.checkrules.ui.mine.MyProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obrazo.checkrules.closeScreens
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * NATIVE graphics mode makes bitmap encoding and decoding real, so the PNG written and the avatar
 * decoded have true pixel sizes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {

    /**
     * Set in setUp after login. openProfile uses it as the name to wait for.
     */
    private lateinit var before: MineInfoBean

    @Before
    fun setUp() {
        TestBackend.start()
        TestBackend.login()
        before = api { getMineInfo() }.data!!
    }

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    private fun openProfile(): Pair<MineFragment, MyProfileActivity> {
        val (activity, mine) = openMine()
        // Waiting until the tab shows the name makes sure the profile info has loaded before the
        // profile screen opens.
        await { mine.requireView().findViewById<TextView>(R.id.tv_username).text.toString() == before.userRealName }
        return mine to activity.tapAndFollow(mine.requireView().findViewById(R.id.tv_my_profile))
    }

    @Test
    fun editingTheNameAndAddressSavesThemAndTheMineTabShowsTheName() {
        val (mine, profile) = openProfile()
        val name = profile.findViewById<EditText>(R.id.et_name)
        assertEquals(before.userRealName, name.text.toString())
        // An empty name cannot be saved.
        val save = profile.findViewById<Button>(R.id.btn_save)
        name.setText("")
        assertFalse(save.isEnabled)
        name.setText("王五")
        assertTrue(save.isEnabled)
        profile.findViewById<EditText>(R.id.et_address).setText("北京市海淀区")
        save.performClick()
        // A successful save finishes the profile screen. After that the backend and the Mine tab
        // are checked.
        await { profile.isFinishing }
        val after = api { getMineInfo() }.data!!
        assertEquals("王五", after.userRealName)
        assertEquals("北京市海淀区", after.contactAddress)
        await { mine.requireView().findViewById<TextView>(R.id.tv_username).text.toString() == "王五" }
    }

    @Test
    fun aPickedPhotoIsCroppedSquareUploadedAndBecomesTheAvatar() {
        // An 800×600 PNG in the cache directory, which DeviceImages serves as the only image on
        // the device.
        DeviceImages.image = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Must match the bitmap just written, because the picker reads the size from these columns
        // and not from the file.
        DeviceImages.width = 800
        DeviceImages.height = 600
        Robolectric.setupContentProvider(DeviceImages::class.java, MediaStore.AUTHORITY)
        // Grants both the older storage read permission and the API 33+ media permission.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        val (_, profile) = openProfile()

        // Tapping the avatar opens the rxgalleryfinal MediaActivity picker.
        val picker = profile.tapAndFollow<MediaActivity>(profile.findViewById(R.id.sdv_avatar))
        await { picker.images.isNotEmpty() }
        // Picks the single row DeviceImages serves. The picker then finishes and hands the image
        // back to the profile.
        picker.onImageClicked(0)
        await { picker.isFinishing }
        profile.findViewById<Button>(R.id.btn_save).performClick()
        await { profile.isFinishing }

        // The last path segment of the saved headImage is the key under which the backend stored
        // the upload.
        val key = api { getMineInfo() }.data!!.headImage!!.substringAfterLast('/')
        val bytes = TestBackend.server.profile.upload(key).bytes
        val avatar = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The 800×600 picture arrives as 512×512, so it was cropped square and scaled before
        // upload.
        assertEquals(512, avatar.width)
        assertEquals(512, avatar.height)
    }

    @Test
    fun anIndustryIsChosenFromTheTwoLevelListAndSaved() {
        val (_, profile) = openProfile()
        profile.findViewById<TextView>(R.id.tv_choose_industry).performClick()
        settle()
        // nextStartedActivityForResult keeps the request code, which receiveResult needs further
        // down.
        val request = shadowOf(profile).nextStartedActivityForResult
        assertEquals(ChooseIndustryActivity::class.java.name, request.intent.component!!.className)
        // Robolectric does not start the chooser itself, so it is launched with the recorded
        // intent.
        val chooser = launch(ChooseIndustryActivity::class.java, request.intent)
        val parents = chooser.findViewById<RecyclerView>(R.id.rv_parent)
        val children = chooser.findViewById<RecyclerView>(R.id.rv_child)
        val confirm = chooser.findViewById<TextView>(R.id.tv_right)
        await { parents.adapter!!.itemCount > 0 }

        // Nothing is chosen yet: confirming returns nothing.
        confirm.performClick()
        assertFalse(chooser.isFinishing)
        parents.tapRow(0)
        // A parent alone is not a choice. Confirm stays disabled until a child row is picked.
        assertFalse(confirm.isEnabled)
        await { children.adapter!!.itemCount > 0 }
        children.tapRow(0)
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        assertTrue(chooser.isFinishing)

        val result = shadowOf(chooser)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val chosen = result.resultIntent.getParcelableExtra<TypeBean>("type")!!
        // Delivers the chooser's result to the profile as if the chooser had returned to it.
        shadowOf(profile).receiveResult(request.intent, result.resultCode, result.resultIntent)
        assertEquals(chosen.name, profile.findViewById<TextView>(R.id.tv_choose_industry).text.toString())
        profile.findViewById<Button>(R.id.btn_save).performClick()
        await { profile.isFinishing }
        assertEquals(chosen.name, api { getMineInfo() }.data!!.industry)
    }

    @Test
    fun selectingAnIndustryGroupUnchecksTheOneCheckedBefore() {
        // Launched with no intent extras, so the chooser starts with nothing selected.
        val parents = launch(ChooseIndustryActivity::class.java).findViewById<RecyclerView>(R.id.rv_parent)
        // Needs at least two groups to switch between.
        await { parents.adapter!!.itemCount > 1 }
        parents.tapRow(0)
        (parents.adapter as ConfigSingleChoiceAdapter).select(1)
        settle()
        assertFalse((parents.rowAt(0) as CheckBox).isChecked)
        assertTrue((parents.rowAt(1) as CheckBox).isChecked)
    }
}
