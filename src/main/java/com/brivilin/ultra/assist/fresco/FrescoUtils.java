/*
 * Wraps common Fresco image-pipeline tasks and plays GIFs one after another in a view. The static
 * methods build an ImageRequest from a URL, then prefetch it or query the disk cache, fetch a
 * decoded bitmap for a subscriber, or attach a new controller to a SimpleDraweeView. Some of those
 * controllers use resize options, or a postprocessor that watermarks, blurs or whitens the bitmap.
 * The GIF part uses the lazily created shared instance: playGif plays a GIF or queues it while
 * isGifPlaying is set, and startPlayGif loads it and starts a countdown once the image appears.
 * When the countdown finishes, the next entry is taken from Queue.
 */
package com.brivilin.ultra.assist.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.brivilin.ultra.R;
import com.brivilin.ultra.utils.BitmapUtil;
import com.brivilin.ultra.utils.ToastUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: Fresco工具类，主要用于管理队列中的GIF加载与播放</p>
 */

@SuppressWarnings("unchecked")
public class FrescoUtils {

    private static final String TAG = "FrescoUtil";
    /**
     * Pending GIFs that wait for the current one to finish; only the instance methods use it.
     */
    private Queue queue = new Queue();
    /**
     * True from the start of a GIF's turn until its countdown finishes or its load fails; playGif
     * reads it to choose between playing and queuing.
     */
    private boolean isGifPlaying = false;

    private static FrescoUtils frescoUtils;

    //懒汉模式
    public static FrescoUtils getInstance() {
        // Created on the first call and reused afterwards, so every caller shares one queue and
        // one playing flag.
        if (frescoUtils == null) {
            frescoUtils = new FrescoUtils();
        }
        return frescoUtils;
    }

    /**
     * 一般在网络许可的条件下进行该预加载
     * @param stringUrl 预加载的图片流 链接
     * @param context 上下文
     */
    public static void preFetch2Disk(String stringUrl, Context context) {
        // Downloads the encoded image into the disk cache without decoding it.
        final ImageRequest mImageRequest = ImageRequest.fromUri(Uri.parse(stringUrl));
        final DataSource ds = Fresco.getImagePipeline().prefetchToDiskCache(mImageRequest, context);

        ds.subscribe(new BaseDataSubscriber<Void>() {

            // On success the data source is closed to release it; a failure is only logged.
            @Override
            protected void onNewResultImpl (DataSource<Void> dataSource) {
                Log.d("FrescoUtil", "onNewResultImpl: success");
                ds.close();
            }

            @Override
            protected void onFailureImpl (DataSource<Void> dataSource) {
                Log.d("FrescoUtil", "onFailureImpl: failure");
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * 判断图片是否在缓存池中
     * @param stringUrl
     * @param context
     * @return boolean
     */
    public static boolean isInDiskCache(String stringUrl, Context context) {
        // Builds the same encoded cache key the pipeline uses for this URL and checks the main
        // disk cache only.
        ImageRequest imageRequest = ImageRequest.fromUri(Uri.parse(stringUrl));
        CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, context);
        boolean isDiskCache = Fresco.getImagePipelineFactory().getMainFileCache().hasKey(key); // 从磁盘缓存中查询
        return isDiskCache;
    }

    /**
     * <p>Description: 设置Fresco指定大小的显示</p>
     * @param simpleDraweeView
     * @param imgUrl
     * @param width 指定宽
     * @param height 指定高
     */
    public static void display(SimpleDraweeView simpleDraweeView, String imgUrl, int width, int height) {
        // Resize options let the decoder scale the image down to about width by height, which
        // saves memory on large sources.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imgUrl))
                .setResizeOptions(new ResizeOptions(width, height))
                .build();

        // Passing the old controller lets Fresco reuse it instead of building a fresh one.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(simpleDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .build();
        simpleDraweeView.setController(controller);
    }

    /**
     * <p>Description: 从DataSource中将Bitmap存入相册</p>
     * @param imageUrl 保存图片的url
     * @param fileName 保存图片的名
     * @param callerContext 上下文
     */
    public static void saveImageFromDataSource(String imageUrl, final String fileName,
            final Context callerContext) {
        // The callbacks run on the thread that delivers the result (see getBitMap), so saving and
        // toasting happen there; a null bitmap counts as a failed save.
        getBitMap(imageUrl, callerContext, new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (bitmap!=null) {
                    boolean flag = BitmapUtil.saveImageToGallery(callerContext, bitmap, fileName);
                    if (flag)
                        ToastUtilsKt.showToast(R.string.save_success, Toast.LENGTH_SHORT);
                    else{
                        ToastUtilsKt.showToast(R.string.save_error, Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtilsKt.showToast(R.string.save_error, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                ToastUtilsKt.showToast(R.string.save_error, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * <p>Description: 从缓存中获取图片Bitmap</p>
     * @param stringUrl 数据请求地址
     * @param context
     * @return Bitmap
     */
    public static Bitmap getBitMapFromCache(String stringUrl,Context context) {
        // Looks only at the disk cache and returns null when the file for this URL's key is not
        // there; nothing is fetched from the network.
        ImageRequest imageRequest = ImageRequest.fromUri(Uri.parse(stringUrl));
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, context);
        if (cacheKey!=null && ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {

            FileBinaryResource resource = (FileBinaryResource) ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
            if (resource == null) {
                return null;
            }
            // Decodes the cached file downsampled toward a 480 by 480 target instead of at full
            // size.
            return BitmapUtil.decodeSampledBitmap(resource.getFile().getAbsolutePath(),480,480);
        }
        return null;
    }

    /**
     * <p>Description: 从缓存或网络资源中获取图片Bitmap</p>
     * @param imageUrl 数据请求地址
     * @param context
     * @param baseBitmapDataSubscriber 接收Bitmap的回调
     */
    public static void getBitMap(String imageUrl, Context context, BaseBitmapDataSubscriber baseBitmapDataSubscriber) {
        ImageRequest mImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                .setProgressiveRenderingEnabled(true)
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>>  dataSource = imagePipeline.fetchDecodedImage(mImageRequest, context);
        // CallerThreadExecutor runs the subscriber on whichever pipeline thread produces the
        // result, which need not be the UI thread.
        dataSource.subscribe(baseBitmapDataSubscriber,
                CallerThreadExecutor.getInstance());
    }

    /**
     * <p>Description: 给一个GIF增加播放队列，当GIF正在播放时加入队列</p>
     * @param simpleDraweeView
     * @param imgUrl GIF地址
     * @param time 播放的时长
     */
    public void playGif(SimpleDraweeView simpleDraweeView, String imgUrl, int time) {
        // Example: while A plays, calls for B and then C are queued and play in that order. The
        // view passed for a queued GIF is not kept; each queued GIF plays in the view of the GIF
        // that finished before it.
        if (isGifPlaying) {
            queue.add(new GifGift(imgUrl, time));
            Log.e(TAG, "playGif: ADD");
        } else {
            startPlayGif(simpleDraweeView, imgUrl, time);
        }
    }

    /**
     * <p>Description: 播放GIF资源</p>
     * @param simpleDraweeView
     * @param stringUrl GIF地址
     * @param time 播放的时长
     */
    private void startPlayGif(final SimpleDraweeView simpleDraweeView, String stringUrl, int time) {
        // Set before loading starts, so playGif calls that arrive during the load are queued too.
        isGifPlaying = true;
        simpleDraweeView.setVisibility(View.VISIBLE);
        //首先创建CountDownTimer的实例（第一个参数是总的时间，第二个点表示隔多长时间会调用一次方法onTick）
        final CountDownTimer countDownTimer = new CountDownTimer(time, 1000) {
            public void onTick(long l) {
            }

            //计时完成时，会调用这个方法
            public void onFinish() {
                // Stops the animation, hides the view and clears the flag, then starts the next
                // queued GIF in this same view, so the queue drains one entry per finish.
                if (simpleDraweeView.getController().getAnimatable() != null) {
                    simpleDraweeView.getController().getAnimatable().stop();
                }
                simpleDraweeView.setVisibility(View.GONE);
                isGifPlaying = false;
                if (!queue.isEmpty()) {
                    GifGift gifGift = queue.removeTop();
                    startPlayGif(simpleDraweeView, gifGift.getStringUrl(), gifGift.getTime());
                }
            }
        };
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet (String id, ImageInfo imageInfo, Animatable animatable) {
                // A static final image has no animatable; it is shown for the same time.
                if (animatable != null) {
                    animatable.start();
                }
                // The countdown starts only once the final image is set, so loading time is not
                // counted as play time.
                countDownTimer.start();
            }

            @Override
            public void onFailure (String id, Throwable throwable) {
                // A failed load ends its turn at once, so the queue moves on.
                countDownTimer.onFinish();
            }
        };
        Uri uri = Uri.parse(stringUrl);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(controllerListener)
                .build();
        // Setting the controller starts the load; playback then continues from the listener
        // callbacks above.
        simpleDraweeView.setController(controller);
    }

    /**
     * <p>Description: 给图片加上水印（处理后处理）</p>
     * @param context
     * @param simpleDraweeView
     * @param stringUrl
     * @param picId 设置水印图片的drawable Id
     */
    public static void setPicWaterMark(Context context, SimpleDraweeView simpleDraweeView, String stringUrl, int picId) {
        // Draws the watermark into the postprocessed bitmap in place, at the top right with a
        // 50-pixel margin; example: a bitmap 800 wide and a watermark 100 wide put the watermark's
        // left edge at x 650, y 50.
        BasePostprocessor basePostprocessor = new BasePostprocessor() {

            @Override
            public void process(Bitmap bitmap) {
                super.process(bitmap);
                int mwidth = bitmap.getWidth();

                int mheight = bitmap.getHeight();

                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setAlpha(255);
                //设置水印
                Bitmap watermark = BitmapFactory.decodeResource(context.getResources(), picId);
                canvas.drawBitmap(watermark, mwidth - watermark.getWidth() - 50, 50, paint);
            }
        };
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(stringUrl))
                .setPostprocessor(basePostprocessor)
                .build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(simpleDraweeView.getController())
                .build();
        simpleDraweeView.setController(controller);
    }

    /**
     * <p>Description: 显示图片静态模糊图像</p>
     * @param simpleDraweeView
     * @param uri
     */
    public static void showUrlBlur(SimpleDraweeView simpleDraweeView, Uri uri) {
        // Uses a default blur of 5 iterations at radius 5.
        showUrlBlur(simpleDraweeView, uri, 5, 5);
    }

    /**
     * <p>Description:显示图片静态模糊图像 (指定图片url地址、模糊度和模糊大小) </p>
     * @param simpleDraweeView
     * @param uri
     * @param iterations
     * @param blurRadius
     */
    public static void showUrlBlur(SimpleDraweeView simpleDraweeView, Uri uri, int iterations, int blurRadius) {
        // Any exception while building the request or controller is printed, and the view keeps
        // its current controller.
        try {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    //缩小，模糊
                    .setPostprocessor(new BasePostprocessor() {
                        @Override
                        public void process(Bitmap bitmap) {
                            bitmap = BitmapUtil.zoomBitmap(bitmap, bitmap.getWidth() / 10, bitmap.getHeight() / 10);
                            super.process(bitmap);
                        }
                    })
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius))//指定迭代次数和模糊半径，可根据实际测试，修改参数
                    .setProgressiveRenderingEnabled(true)//渐进式加载
                    .build();

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(simpleDraweeView.getController())
                    .setImageRequest(request)
                    .build();
            simpleDraweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Description: 把小礼物变成半透明白色</p>
     * @param simpleDraweeView
     * @param imageUrl
     */
    public static void setWhitePhotoUrl(SimpleDraweeView simpleDraweeView, String imageUrl) {
        // Extends the box blur so the whitening runs first, and super.process then blurs the
        // result with 5 iterations at radius 5.
        BasePostprocessor basePostprocessor = new IterativeBoxBlurPostProcessor(5, 5) {
            @Override
            public void process(Bitmap bitmap) {
                //先把非透明像素处理为半透明白色，再模糊
                int pixelNums = bitmap.getWidth() * bitmap.getHeight();
                int[] pixels = new int[pixelNums];
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Pixels are read row by row with a stride of width; example: with width 4, the
                // pixel at x 1, y 2 sits at index 9.
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int index = y * width + x;
                        // Only pixels whose packed value is exactly 0 keep it; every other pixel
                        // is replaced.
                        if (pixels[index] != 0) {
                            pixels[index] = 0xAEFFFFFF;//半透明白色
                        }

                    }
                }
                // Written back before blurring, so the blur works on the white shape.
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                super.process(bitmap);
            }

            @Override
            public String getName() {
                return "whiteProcessor";
            }
        };
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                .setPostprocessor(basePostprocessor) //进行处理
                .build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(simpleDraweeView.getController())
                .build();
        simpleDraweeView.setController(controller);
    }

    /**
     * 静态内部类，保存了Gif图的地址和播放时长
     */
    public static class GifGift {
        /**
         * time is the play duration in milliseconds that is handed to the countdown timer.
         */
        String stringUrl;
        int time;

        public GifGift(String stringUrl, int time) {
            this.stringUrl = stringUrl;
            this.time = time;
        }

        public String getStringUrl() {
            return stringUrl;
        }

        public void setStringUrl(String stringUrl) {
            this.stringUrl = stringUrl;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }

    /**
     * 实现了队列的数据结构，按Gif地址分组保存
     */
    private static class Queue {
        /**
         * Map from URL to its pending entries, ordered by when each URL's list was created;
         * example: adding A, B, A plays A, A, B.
         */
        Map<String, List<GifGift>> queue = new LinkedHashMap<>();

        public List<GifGift> getList(String stringUrl){
            return queue.get(stringUrl);
        }

        /**
         * Takes the first entry of the oldest URL group and drops the group once it is empty, so a
         * URL added again later goes to the back; returns null when nothing is queued.
         */
        public synchronized GifGift removeTop() {
            if (queue.size() > 0) {
                List<GifGift> topList = getTopList();
                if (topList == null) {
                    return null;
                }
                GifGift top = null;
                if (topList.size() > 0) {
                    top = topList.remove(0);
                }
                if (topList.size() ==0) {
                    queue.remove(top.getStringUrl());
                }
                return top;
            }else {
                return null;
            }
        }

        /**
         * The first key in LinkedHashMap iteration order is the oldest group still present.
         */
        private List<GifGift> getTopList(){
            Iterator<String> iterator = queue.keySet().iterator();
            if (iterator.hasNext()) {
                String next = iterator.next();
                return queue.get(next);
            }
            return null;
        }

        /**
         * Appends to the URL's existing list, or creates a new list that joins the end of the
         * order.
         */
        public synchronized void add(GifGift gifGift) {
            List<GifGift> list = getList(gifGift.getStringUrl());
            if (list == null) {
                list = new ArrayList<>();
                list.add(gifGift);
                queue.put(gifGift.getStringUrl(), list);
            } else {
                list.add(gifGift);
            }
        }

        public boolean isEmpty() {
            return queue.isEmpty();
        }
    }

}
