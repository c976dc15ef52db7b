/*
 * Stand-in for the image viewer library (a renamed copy; not served by any registry).
 * Keeps the process-wide image loader and image-view factory, and opens the small full-screen
 * viewer dialog (MojitoDialog) for a list of urls. The last opened viewer is kept for tests.
 */
package net.lanrorel.mojito

import android.content.Context
import net.lanrorel.mojito.loader.ImageLoader
import net.lanrorel.mojito.loader.ImageViewLoadFactory
import net.lanrorel.mojito.ui.MojitoDialog

class Mojito private constructor() {
    companion object {
        private var imageLoader: ImageLoader? = null
        private var imageViewLoadFactory: ImageViewLoadFactory? = null

        /** The viewer opened last, or null. */
        @JvmStatic
        var currentViewer: MojitoDialog? = null
            private set

        @JvmStatic
        fun initialize(imageLoader: ImageLoader, imageViewLoadFactory: ImageViewLoadFactory) {
            this.imageLoader = imageLoader
            this.imageViewLoadFactory = imageViewLoadFactory
        }

        @JvmStatic
        fun imageLoader(): ImageLoader =
            imageLoader ?: throw IllegalStateException("Mojito.initialize was not called")

        @JvmStatic
        fun imageViewFactory(): ImageViewLoadFactory =
            imageViewLoadFactory ?: throw IllegalStateException("Mojito.initialize was not called")

        /** Opens the viewer with what the builder sets. Returns the shown dialog, or null when there is no url. */
        @JvmStatic
        fun start(context: Context, builder: MojitoBuilder.() -> Unit): MojitoDialog? {
            val config = MojitoBuilder().apply(builder).build()
            if (config.urls.isEmpty()) return null
            val dialog = MojitoDialog(context, config, imageLoader(), imageViewFactory())
            currentViewer = dialog
            dialog.show()
            return dialog
        }
    }
}
