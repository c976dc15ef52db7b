/*
 * Makes a Fresco drawee view take its size from each image it loads. A listener on the controller
 * built in setImageURI receives the image info for intermediate and final images and passes it to
 * updateViewSize. When minShortSideSize is zero, which is the default when no attribute is given,
 * only the aspect ratio is set, clamped between 0.5625 and 1.77. Any other value hands sizing to
 * setLayoutParam, which writes explicit pixel width and height into the current layout params.
 */
package com.brivilin.ultra.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.brivilin.ultra.R;

/**
 * Drawee view that sizes itself to the loaded image: either by aspect ratio
 * or, when minShortSideSize is set, by explicit layout params.
 */
public class WrapContentDraweeView extends SimpleDraweeView {

    /**
     * Every controller this view builds gets this listener, so a low-resolution preview resizes
     * the view first and the final image then overrides that size.
     */
    private final ControllerListener listener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            updateViewSize(imageInfo);
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            updateViewSize(imageInfo);
        }
    };

    /**
     * Stays 0 for the constructors without an attribute set, or when attrs is null.
     */
    private float minShortSideSize;

    public WrapContentDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WrapContentDraweeView);
        minShortSideSize = a.getDimension(R.styleable.WrapContentDraweeView_minShortSideSize, 0);
        a.recycle();
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // Passing the current controller lets the builder reuse it. The listener is attached on
        // every call, so size updates keep working after the URI changes.
        PipelineDraweeControllerBuilder controller = ((PipelineDraweeControllerBuilder) getControllerBuilder())
                .setControllerListener(listener)
                .setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController());
        setController(controller.build());
    }

    void updateViewSize(ImageInfo imageInfo) {
        if (imageInfo == null) return;

        if (minShortSideSize == 0) {
            // The float cast avoids integer division. For example, 3000x1000 gives 3.0, which is
            // clamped to 1.77, while 900x1600 gives exactly 0.5625 and is kept.
            double aspect = (float) imageInfo.getWidth() / imageInfo.getHeight();

            //keep the image from becoming too wide if it is scaled down
            if (aspect > 1.77)
                setAspectRatio(1.77f);
                //keep the image from becoming too tall if it is scaled down
            else if (aspect < 0.5625)
                setAspectRatio(0.5625f);
            else
                setAspectRatio((float) aspect);
        } else {
            setLayoutParam(imageInfo);
        }
    }

    // Scales the view so that its longer side equals minShortSideSize
    private void setLayoutParam(ImageInfo imageInfo) {
        float imgWidth = imageInfo.getWidth();
        float imgHeight = imageInfo.getHeight();

        // Negative values reach here from updateViewSize but leave the layout untouched.
        if (minShortSideSize > 0) {
            float ratio = imgWidth / imgHeight;
            int newHeight;
            int newWidth;
            // The longer side gets minShortSideSize, and the other side scales by ratio and is
            // truncated by the int cast. For example, 400x200 at 300px gives ratio 2, so width 300
            // and height 150. Square images take the else branch, so both sides become 300.
            if (ratio > 1) {
                newWidth = (int) minShortSideSize;
                newHeight = (int) (minShortSideSize / ratio);
            } else {
                newHeight = (int) minShortSideSize;
                newWidth = (int) (minShortSideSize * ratio);
            }

            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = newHeight;
            params.width = newWidth;

            setLayoutParams(params);
        }
    }

}
