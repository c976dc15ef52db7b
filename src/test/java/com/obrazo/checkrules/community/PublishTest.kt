/*
 * Tests publishing a post from the Community tab, from the empty-post check through picking photos
 * to what the backend stores. The picker's result is simulated by posting an
 * ImageMultipleResultEvent on RxGalleryFinal's RxBus, carrying MediaBeans whose files photo writes
 * into the cache directory. The test then sends the post and checks the newest stored post and the
 * success toast.
 */
package com.obrazo.checkrules.community

import com.obrazo.checkrules.follow
import android.widget.EditText
import android.widget.TextView
import cn.finalteam.rxgalleryfinal.bean.MediaBean
import cn.finalteam.rxgalleryfinal.rxbus.RxBus
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent
import cn.finalteam.rxgalleryfinal.ui.activity.MediaActivity
import com.brivilin.ultra.custom.SuperGridView
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.await
import com.obrazo.checkrules.backend.CommunityHandlers
import com.obrazo.checkrules.openMainTab
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.ui.community.PublishActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obrazo.checkrules.closeScreens
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PublishTest {

    @Before
    fun setUp() {
        TestBackend.start()
        TestBackend.login()
    }

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    /** A picture on the device, as the picker hands it back. */
    private fun photo(name: String, rgb: Int) = MediaBean().apply {
        // Each file holds the PNG bytes that CommunityHandlers.png builds for a 64 by 48 size and
        // the given colour, so the upload carries a real image.
        originalPath = File(RuntimeEnvironment.getApplication().cacheDir, "$name.png")
            .apply { writeBytes(CommunityHandlers.png(64, 48, rgb)) }.path
    }

    @Test
    fun aPostNeedsTextOrPhotosAndGoesOutWithItsPhotos() {
        val main = openMainTab(R.id.rb_community)
        main.postList().fab.performClick()
        val publish = main.follow(PublishActivity::class.java)
        val send = publish.findViewById<TextView>(R.id.tv_right)

        send.performClick()
        await { ShadowToast.getTextOfLatestToast() == "请输入内容或选择图片" }
        // With neither text nor photos the send is refused with a toast, and the screen stays
        // open.
        assertFalse(publish.isFinishing)

        publish.findViewById<EditText>(R.id.et_content).setText("周末整理的合规自查清单")
        publish.addPhotoButton.performClick()
        // Robolectric only records the gallery's start, so its result is posted on the bus by
        // hand.
        assertEquals(MediaActivity::class.java.name, shadowOf(publish).nextStartedActivity.component!!.className)
        RxBus.getDefault().post(ImageMultipleResultEvent(listOf(photo("a", 0x3366CC), photo("b", 0xCC6633))))
        // settle lets the grid rebind with the picked photos.
        settle()
        // Two photos and the add-photo cell.
        assertEquals(3, publish.findViewById<SuperGridView>(R.id.gv_photos).adapter.count)

        send.performClick()
        await { publish.isFinishing }
        val post = community.posts().first()
        // The new post is first in the store, and keys has one entry per photo, here 2.
        assertEquals(listOf(Users.ZHANG, "周末整理的合规自查清单", 2), listOf(post.userId, post.content, post.keys.size))
        // The toast text confirms that the post was published.
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast())
    }
}
