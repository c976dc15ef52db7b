/*
 * Stand-in for HappyBubble's bubble layout (not served by any registry).
 * A FrameLayout drawn as a rounded bubble with a triangular pointer ("look") on its top or bottom
 * edge; the content sits inside, padded clear of the pointer.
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
        /**
         * This stub offers only the top and bottom edges for the pointer, unlike HappyBubble,
         * whose Look also has LEFT and RIGHT.
         */
        TOP, BOTTOM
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

    /** Centre of the pointer along its edge, in pixels from the left; -1 for the middle. */
    public void setLookPosition(int position) {
        lookPosition = position;
        invalidate();
    }

    private void applyPadding() {
        int p = bubblePadding;
        setPadding(p, p + (look == Look.TOP ? lookLength : 0), p, p + (look == Look.BOTTOM ? lookLength : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        boolean top = look == Look.TOP;
        RectF body = new RectF(0, top ? lookLength : 0, w, h - (top ? 0 : lookLength));
        path.reset();
        path.addRoundRect(body, bubbleRadius, bubbleRadius, Path.Direction.CW);
        float min = bubbleRadius + lookWidth / 2f;
        float center = Math.max(min, Math.min(w - min, lookPosition < 0 ? w / 2f : lookPosition));
        float half = lookWidth / 2f;
        float base = top ? body.top : body.bottom;
        path.moveTo(center - half, base);
        path.lineTo(center, top ? 0 : h);
        path.lineTo(center + half, base);
        path.close();
        paint.setColor(bubbleColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
