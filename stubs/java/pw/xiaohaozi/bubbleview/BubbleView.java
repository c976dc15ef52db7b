/*
 * Stand-in for the BubbleView library (not served by any registry).
 * A TextView drawn on a rounded speech bubble with a small pointer at the bottom centre.
 */
package pw.xiaohaozi.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float radius;
    private final float arrowSize;

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 8 * density;
        arrowSize = 6 * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        int pad = (int) (8 * density);
        setPadding(Math.max(pad, getPaddingLeft()), Math.max(pad, getPaddingTop()),
                Math.max(pad, getPaddingRight()), Math.max(pad + (int) arrowSize, getPaddingBottom()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        path.reset();
        path.addRoundRect(new RectF(0, 0, w, h - arrowSize), radius, radius, Path.Direction.CW);
        path.moveTo(w / 2 - arrowSize, h - arrowSize);
        path.lineTo(w / 2, h);
        path.lineTo(w / 2 + arrowSize, h - arrowSize);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
