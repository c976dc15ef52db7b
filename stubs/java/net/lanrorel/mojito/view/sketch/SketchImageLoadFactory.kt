/*
 * Stand-in for the image viewer's view factory (renamed library copy; not served by any registry).
 * Makes each page a FunctionCallbackView, an ImageView that routes clicks through the woven click proxy.
 */
package net.lanrorel.mojito.view.sketch

import android.content.Context
import android.widget.ImageView
import net.lanrorel.mojito.loader.ImageViewLoadFactory
import net.lanrorel.mojito.view.sketch.core.viewfun.FunctionCallbackView

class SketchImageLoadFactory : ImageViewLoadFactory {
    override fun createImageView(context: Context): ImageView = FunctionCallbackView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        adjustViewBounds = false
    }
}
