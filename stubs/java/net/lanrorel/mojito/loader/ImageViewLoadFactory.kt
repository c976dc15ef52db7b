/*
 * Stand-in for the image viewer's image-view factory interface (renamed library copy; not served by any registry).
 */
package net.lanrorel.mojito.loader

import android.content.Context
import android.widget.ImageView

interface ImageViewLoadFactory {
    /** A new view for one page of the viewer. */
    fun createImageView(context: Context): ImageView
}
