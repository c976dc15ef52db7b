/*
 * Image helpers built on BitmapFactory. compress shrinks, rotates and re-encodes a photo into a
 * new JPEG file; saveImageToGallery writes a bitmap into the shared pictures; decodeSampledBitmap
 * and zoomBitmap decode and scale on their own. compress first decodes only the bounds to choose a
 * power-of-two sample size. It then uses zoomBitmap for exact scaling and replace to recycle each
 * intermediate bitmap once the next one exists. Bitmaps passed in by callers are never recycled
 * here.
 */
package com.brivilin.ultra.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.brivilin.ultra.Ultra
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

/**
 * 图片工具：压缩上传图、保存到相册、按尺寸解码、缩放。
 */
object BitmapUtil {
    /**
     * Longest side, in pixels, of a picture made by [compress].
     */
    private const val COMPRESS_MAX_SIDE = 1600
    private const val COMPRESS_QUALITY = 80
    private const val GALLERY_QUALITY = 95

    /**
     * Writes a smaller JPEG copy of the image at [path] into [destDir] and returns the copy's
     * path: the longest side is cut to 1600 px, the EXIF rotation is applied, quality is 80.
     * GIFs (which may be animated), undecodable files and failures give back [path] itself.
     */
    @JvmStatic
    fun compress(path: String, destDir: File): String {
        try {
            // Reads only the size and MIME type, without allocating pixels.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, bounds)
            // A non-positive size means the file could not be decoded as an image.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return path
            if (bounds.outMimeType.equals("image/gif", ignoreCase = true)) return path

            // Halve while the longest side stays at least the target, then scale the rest exactly.
            var sampleSize = 1
            // Example: a 4000 x 3000 image gives 2, because 4000/2 = 2000 is at least 1600 but
            // 4000/4 = 1000 is not. The decode then yields 2000 x 1500.
            while (max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= COMPRESS_MAX_SIDE) sampleSize *= 2
            var bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
                ?: return path
            val longest = max(bitmap.width, bitmap.height)
            // Continuing the example: the longest side is 2000, the ratio is 0.8, and the result
            // is 1600 x 1200. Images already within 1600 px keep their size.
            if (longest > COMPRESS_MAX_SIDE) {
                val ratio = COMPRESS_MAX_SIDE.toFloat() / longest
                bitmap = replace(bitmap, zoomBitmap(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt()))
            }
            // Rotation runs after scaling, so it works on the smaller bitmap.
            val degrees = readRotation(path)
            if (degrees != 0) {
                val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
                bitmap = replace(bitmap, Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true))
            }

            if (!destDir.exists()) destDir.mkdirs()
            val name = File(path).nameWithoutExtension.ifEmpty { "image" }
            // The millisecond suffix keeps repeated compressions of one source from overwriting
            // each other.
            val out = File(destDir, "${name}_${System.currentTimeMillis()}.jpg")
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, it) }
            // Only the final bitmap is left to recycle, because replace has already recycled the
            // earlier ones.
            bitmap.recycle()
            return out.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        return path
    }

    /**
     * Saves [bitmap] as a JPEG named [fileName] into the shared pictures: through MediaStore from
     * Android 10 on, otherwise into Ultra.imageSavePath, then has the media scanner index it.
     */
    @JvmStatic
    fun saveImageToGallery(context: Context, bitmap: Bitmap, fileName: String): Boolean {
        // Any name that contains a dot is used as given; a plain name such as photo becomes
        // photo.jpg.
        val name = if (fileName.contains('.')) fileName else "$fileName.jpg"
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveThroughMediaStore(context, bitmap, name)
            } else {
                val dir = File(Ultra.imageSavePath)
                // Fails without writing anything when the folder is missing and cannot be created.
                if (!dir.exists() && !dir.mkdirs()) return false
                val file = File(dir, name)
                val written = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, GALLERY_QUALITY, it) }
                if (written) {
                    // The scan runs only after a successful write, so the gallery never indexes an
                    // empty file.
                    MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
                }
                written
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun saveThroughMediaStore(context: Context, bitmap: Bitmap, name: String): Boolean {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            // IS_PENDING set to 1 keeps the entry hidden from other apps until the bytes have been
            // written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // A null stream counts as a failed write.
        val written = resolver.openOutputStream(uri)?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, GALLERY_QUALITY, it)
        } ?: false
        if (!written) {
            // Removes the row that insert created, so no empty entry stays in the gallery.
            resolver.delete(uri, null, null)
            return false
        }
        // Only IS_PENDING is updated; the other columns were set at insert.
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
        return true
    }

    /**
     * Decodes the image at [path] at the largest power-of-two reduction that still covers
     * [reqWidth] x [reqHeight]; null when the file cannot be decoded.
     */
    @JvmStatic
    fun decodeSampledBitmap(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        if (options.outWidth <= 0 || options.outHeight <= 0) return null
        var sampleSize = 1
        // A requested size that is not positive decodes the image at full size.
        if (reqWidth > 0 && reqHeight > 0) {
            // Both sides must stay at least the requested size. Example: 4000 x 3000 requested at
            // 1000 x 1000 gives 2 (2000 x 1500), because at 4 the height of 750 falls below 1000.
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2
            }
        }
        // The same options object is reused, so bounds-only mode must be switched off for the real
        // decode.
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * [bitmap] scaled to [width] x [height] (each at least 1 px), filtered.
     */
    @JvmStatic
    fun zoomBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, max(1, width), max(1, height), true)

    /**
     * Recycles the old bitmap unless the transform returned the same object, which is then still
     * in use.
     */
    private fun replace(old: Bitmap, new: Bitmap): Bitmap {
        if (new !== old) old.recycle()
        return new
    }

    private fun readRotation(path: String): Int = try {
        // Flipped and transposed orientations count as 0.
        when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: Exception) {
        // EXIF data that cannot be read means no rotation.
        0
    }
}
