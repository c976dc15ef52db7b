/*
 * Shows a swipeable full-screen gallery of image URI strings, opening on the image passed in the
 * intent. A counter of the form "n / total" is kept in sync with the pager, and it is made visible
 * only when there are two or more images. Every touch goes to DragCloseHelper before the normal
 * dispatch. The helper can drag the screen closed, but the page listener's scrolling flag blocks
 * it while the pager is moving. Tapping a photo, pressing back or finishing a drag all go through
 * onBackPressed, which picks the exit animation.
 */
package com.obrazo.checkrules.ui.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.obrazo.checkrules.R
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.custom.StandardPhotoDraweeView
import com.brivilin.ultra.utils.DragCloseHelper

import kotlinx.android.synthetic.main.activity_photo.*

class PhotoActivity : BaseActivity(R.layout.activity_photo) {
    // Lazily read, so the intent extra is only needed once onCreate uses it, and it throws if the
    // extra is absent.
    private val image by lazy {
        intent.getStringExtra("image")!!
    }
    private val imageList by lazy {
        intent.getStringArrayListExtra("imageList")!!
    }
    // Written by the page listener and read by the drag listener's intercept(), so a horizontal
    // swipe is never taken as a drag-to-close.
    private var scrolling = false
    // Set only by dragClose, just before onBackPressed, so the exit animation can tell a
    // drag-close from a tap or back press.
    private var isDragClose = false
    private lateinit var dragCloseHelper: DragCloseHelper

    companion object {
        fun getCallingIntent(context: Context, imageList: List<String>, image: String): Intent {
            val intent = Intent(context, PhotoActivity::class.java)
            // The cast requires the caller to pass an ArrayList; any other List implementation
            // throws ClassCastException here.
            intent.putStringArrayListExtra("imageList", imageList as ArrayList<String>)
            intent.putExtra("image", image)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // indexOf returns -1 when image is not in the list, so the counter then reads "0 / size".
        // For example, the third of five images gives position 2 and "3 / 5".
        val position = imageList.indexOf(image)
        tv_index.text = "${position + 1} / ${imageList.size}"
        if (imageList.size > 1) {
            tv_index.visibility = View.VISIBLE
        }
        // Passes the start index computed above along with the adapter.
        vp_content.setAdapter(PhotoAdapter(), position)
        vp_content.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tv_index.text = "${position + 1} / ${imageList.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Dragging and settling both count as scrolling until the pager comes to rest.
                scrolling = state != ViewPager.SCROLL_STATE_IDLE
            }

        })
        // Must be created here, before any touch arrives, because dispatchTouchEvent uses this
        // lateinit field on every event.
        dragCloseHelper = DragCloseHelper(this)
        dragCloseHelper.setShareElementMode(true)
        dragCloseHelper.setDragCloseViews(fl_root, vp_content)
        dragCloseHelper.setDragCloseListener(object : DragCloseHelper.DragCloseListener {
            override fun dragStart() {
            }

            override fun dragging(percent: Float) {
            }

            override fun dragCancel() {
            }

            override fun intercept(): Boolean {
                return scrolling
            }

            // Routes the drag-close through the same exit path as a back press, after flagging the
            // drag so the downward exit animation is chosen.
            override fun dragClose(isShareElementMode: Boolean) {
                isDragClose = true
                onBackPressed()
            }
        })
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // If the helper consumes an event, the pager and photo views never receive it.
        return if (dragCloseHelper.handleEvent(event)) true else super.dispatchTouchEvent(event)
    }

    // Called from three places: the system back key, a photo tap and dragClose.
    override fun onBackPressed() {
        finish()
        // The root background is cleared after finish() but before the transition is applied.
        fl_root.setBackgroundResource(R.color.transparent)
        // The enter animation is the same in both cases. The exit is photo_zoom_down_exit after a
        // drag-close and photo_zoom_exit otherwise.
        overridePendingTransition(
            R.anim.photo_zoom_enter,
            if (isDragClose) R.anim.photo_zoom_down_exit else R.anim.photo_zoom_exit
        )
    }

    inner class PhotoAdapter : PagerAdapter() {
        override fun getCount(): Int = imageList.size

        /**
         * instantiateItem returns the page view itself as the key, so the view and the key are the
         * same object.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        /**
         * Builds a new photo view for each page, loaded from the URI string at that index. Tapping
         * either the photo or the view around it closes the gallery.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val photoDraweeView = StandardPhotoDraweeView(container.context)
            photoDraweeView.setPhotoUri(Uri.parse(imageList[position]), container.context)
            photoDraweeView.setOnPhotoTapListener { _, _, _ -> onBackPressed() }
            photoDraweeView.setOnViewTapListener { _, _, _ -> onBackPressed() }
            container.addView(photoDraweeView)
            return photoDraweeView
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            // Undoes the addView from instantiateItem; the key is the view itself.
            container.removeView(any as View)
        }

    }
}
