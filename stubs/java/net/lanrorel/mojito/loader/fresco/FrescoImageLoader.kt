/*
 * Stand-in for the image viewer's Fresco loader (renamed library copy; not served by any registry).
 * with() initializes Fresco with the given pipeline config if nothing has yet; loadImage fetches the
 * decoded image through Fresco's pipeline (scaled to the screen) and puts a copy into the ImageView.
 */
package net.lanrorel.mojito.loader.fresco

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import net.lanrorel.mojito.loader.ImageLoader

class FrescoImageLoader private constructor(private val context: Context) : ImageLoader {

    override fun loadImage(target: ImageView, url: String) {
        target.tag = url
        val metrics = context.resources.displayMetrics
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setResizeOptions(ResizeOptions(maxOf(1, metrics.widthPixels), maxOf(1, metrics.heightPixels)))
            .build()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, null)
        dataSource.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                // The pipeline recycles its bitmap once this returns, so the view gets a copy.
                if (bitmap == null || target.tag != url) return
                target.setImageBitmap(bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false))
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            }
        }, UiThreadImmediateExecutorService.getInstance())
    }

    companion object {
        @JvmStatic
        fun with(context: Context, config: ImagePipelineConfig): FrescoImageLoader {
            if (!Fresco.hasBeenInitialized()) Fresco.initialize(context, config)
            return FrescoImageLoader(context.applicationContext ?: context)
        }
    }
}
