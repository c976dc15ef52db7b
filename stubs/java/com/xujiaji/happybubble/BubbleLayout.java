/*
 * Stand-in for HappyBubble's bubble layout (not served by any registry).
 * A FrameLayout drawn as a rounded bubble with a triangular pointer ("look") on one edge; the content
 * sits inside, padded clear of the pointer.
 */
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    /** The edge the pointer sits on. */
    public enum Look {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Look look = Look.BOTTOM;
    private int lookPosition = -1;
    private int lookWidth;
    private int lookLength;
    private int bubbleRadius;
    private int bubblePadding;
    private int bubbleColor = Color.WHITE;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lookWidth = (int) (13 * density);
        lookLength = (int) (12 * density);
        bubbleRadius = (int) (8 * density);
        bubblePadding = (int) (8 * density);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setStyle(Paint.Style.FILL);
        applyPadding();
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        invalidate();
    }

    public void setBubbleRadius(int radius) {
        bubbleRadius = radius;
        invalidate();
    }

    public void setLookWidth(int width) {
        lookWidth = width;
        invalidate();
    }

    public void setLookLength(int length) {
        lookLength = length;
        applyPadding();
    }

    public void setLook(Look look) {
        this.look = look;
        applyPadding();
    }

    /** Centre of the pointer along its edge, in pixels from the left (or top); -1 for the middle. */
    public void setLookPosition(int position) {
        lookPosition = position;
        invalidate();
    }

    private void applyPadding() {
        int p = bubblePadding;
        setPadding(p + (look == Look.LEFT ? lookLength : 0), p + (look == Look.TOP ? lookLength : 0),
                p + (look == Look.RIGHT ? lookLength : 0), p + (look == Look.BOTTOM ? lookLength : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        RectF body = new RectF(look == Look.LEFT ? lookLength : 0, look == Look.TOP ? lookLength : 0,
                w - (look == Look.RIGHT ? lookLength : 0), h - (look == Look.BOTTOM ? lookLength : 0));
        path.reset();
        path.addRoundRect(body, bubbleRadius, bubbleRadius, Path.Direction.CW);
        boolean horizontalEdge = look == Look.TOP || look == Look.BOTTOM;
        float along = horizontalEdge ? w : h;
        float center = lookPosition < 0 ? along / 2f : lookPosition;
        float min = bubbleRadius + lookWidth / 2f;
        center = Math.max(min, Math.min(along - min, center));
        float half = lookWidth / 2f;
        Path pointer = new Path();
        switch (look) {
            case TOP:
                pointer.moveTo(center - half, body.top);
                pointer.lineTo(center, 0);
                pointer.lineTo(center + half, body.top);
                break;
            case BOTTOM:
                pointer.moveTo(center - half, body.bottom);
                pointer.lineTo(center, h);
                pointer.lineTo(center + half, body.bottom);
                break;
            case LEFT:
                pointer.moveTo(body.left, center - half);
                pointer.lineTo(0, center);
                pointer.lineTo(body.left, center + half);
                break;
            default:
                pointer.moveTo(body.right, center - half);
                pointer.lineTo(w, center);
                pointer.lineTo(body.right, center + half);
                break;
        }
        pointer.close();
        path.addPath(pointer);
        paint.setColor(bubbleColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
