/*
 * Builds Fresco cache keys for the bitmap, postprocessed-bitmap and encoded caches from the
 * request's source URI, with the query string cut off for http(s) addresses, so requests that
 * differ only after ? share cache entries. The bitmap keys still carry the resize, rotation and
 * decode options, so one image decoded in different ways keeps separate entries.
 */
package com.brivilin.ultra.assist.fresco;

import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * 去除 http 图片请求地址中 ? 之后的参数作为缓存 key，增大 fresco 的缓存命中率。
 */
public class OssPhotoCacheKeyFactory implements CacheKeyFactory {
    @Override
    public CacheKey getBitmapCacheKey(ImageRequest request, Object callerContext) {
        // The postprocessor fields are passed as null; getPostprocessedBitmapCacheKey fills them
        // in, so a postprocessed bitmap gets a key of its own.
        return new BitmapMemoryCacheKey(getFilePath(request.getSourceUri().toString()), request.getResizeOptions(),
                request.getRotationOptions(), request.getImageDecodeOptions(), null,
                null, callerContext);
    }

    @Override
    public CacheKey getPostprocessedBitmapCacheKey(ImageRequest request, Object callerContext) {
        // Adds the postprocessor's own cache key and class name, so two postprocessors on one
        // image get different keys; the request must have a postprocessor here.
        return new BitmapMemoryCacheKey(getFilePath(request.getSourceUri().toString()), request.getResizeOptions(),
                request.getRotationOptions(), request.getImageDecodeOptions(), request.getPostprocessor().getPostprocessorCacheKey(),
                request.getPostprocessor().getClass().getName(), callerContext);
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, Object callerContext) {
        return new SimpleCacheKey(getFilePath(request.getSourceUri().toString()));
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, Uri sourceUri, Object callerContext) {
        // Uses the request's URI when both it and its path are non-null, otherwise falls back to
        // the sourceUri argument.
        String sourceUriStr = request.getSourceUri() != null && request.getSourceUri().getPath() != null
                ? request.getSourceUri().toString()
                : sourceUri.toString();
        return new SimpleCacheKey(getFilePath(sourceUriStr));
    }

    /**
     * 获取 http 图片地址去除 ? 后的部分，其他地址原样返回。
     */
    private String getFilePath(String url) {
        int index = url.indexOf("?");
        // startsWith("http") also covers https; for a value ending in a.jpg?w=100, index points at
        // ? and the key ends at a.jpg, while non-http strings keep their query unchanged.
        if (url.startsWith("http") && index >= 0) {
            return url.substring(0, index);
        }
        return url;
    }
}
