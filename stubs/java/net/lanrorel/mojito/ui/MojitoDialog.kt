/*
 * Stand-in for the image viewer's screen (renamed library copy; not served by any registry).
 * A plain full-screen dialog: a ViewPager with one image view per url (made by the factory, filled by
 * the loader), the optional indicator on top; tapping an image closes it. No zoom, no transitions.
 */
package net.lanrorel.mojito.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import net.lanrorel.mojito.MojitoBuilder
import net.lanrorel.mojito.loader.ImageLoader
import net.lanrorel.mojito.loader.ImageViewLoadFactory

class MojitoDialog(
    context: Context,
    val config: MojitoBuilder.Config,
    private val imageLoader: ImageLoader,
    private val factory: ImageViewLoadFactory
) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    val viewPager: ViewPager = ViewPager(context)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = FrameLayout(context)
        root.setBackgroundColor(Color.BLACK)
        viewPager.id = View.generateViewId()
        viewPager.adapter = ImagePagerAdapter()
        root.addView(viewPager, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        config.indicator?.let { indicator ->
            indicator.attach(root)
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = indicator.onShow(position, config.urls.size)
            })
        }
        viewPager.setCurrentItem(config.position, false)
        config.indicator?.onShow(config.position, config.urls.size)
        setContentView(root)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.BLACK))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    private inner class ImagePagerAdapter : PagerAdapter() {
        override fun getCount(): Int = config.urls.size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = factory.createImageView(container.context)
            imageView.setOnClickListener { dismiss() }
            container.addView(imageView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            imageLoader.loadImage(imageView, config.urls[position])
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }
}
