package com.brivilin.ultra.assist.fresco

import android.content.Context
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType

/**
 * Fresco 图片管线配置。
 *
 * Disk caches sit in the app's cache directory, where the system may clear them when space runs
 * short. Cache keys come from [OssPhotoCacheKeyFactory], so http URLs that differ only in their
 * query share one entry.
 */
object ImagePipelineConfigFactory {
    private const val MAIN_CACHE_DIR = "image_cache"
    private const val SMALL_CACHE_DIR = "image_cache_small"
    private const val MB = 1024L * 1024

    @JvmStatic
    fun getImagePipelineConfig(context: Context): ImagePipelineConfig {
        val appContext = context.applicationContext ?: context
        return ImagePipelineConfig.newBuilder(appContext)
            .setCacheKeyFactory(OssPhotoCacheKeyFactory())
            // Decode large images at about the size of their view instead of in full.
            .setDownsampleEnabled(true)
            .setResizeAndRotateEnabledForNetwork(true)
            // Pooled bytes live in Java buffers, which need no native library.
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setMainDiskCacheConfig(diskCache(appContext, MAIN_CACHE_DIR, 100 * MB, 30 * MB, 10 * MB))
            .setSmallImageDiskCacheConfig(diskCache(appContext, SMALL_CACHE_DIR, 20 * MB, 10 * MB, 5 * MB))
            .build()
    }

    private fun diskCache(context: Context, name: String, max: Long, low: Long, veryLow: Long): DiskCacheConfig =
        DiskCacheConfig.newBuilder(context)
            .setBaseDirectoryPath(context.cacheDir)
            .setBaseDirectoryName(name)
            .setMaxCacheSize(max)
            .setMaxCacheSizeOnLowDiskSpace(low)
            .setMaxCacheSizeOnVeryLowDiskSpace(veryLow)
            .build()
}
