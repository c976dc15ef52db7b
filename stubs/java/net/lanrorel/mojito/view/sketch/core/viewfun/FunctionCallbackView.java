/*
 * Stand-in for the image viewer's callback image view (renamed library copy; not served by any registry).
 * An ImageView whose click listener is kept in wrappedClickListener and reached through the existing
 * OnClickListenerProxy (and so through the double-click throttle).
 */
package net.lanrorel.mojito.view.sketch.core.viewfun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class FunctionCallbackView extends ImageView {

    View.OnClickListener wrappedClickListener;
    private final OnClickListenerProxy clickListenerProxy = new OnClickListenerProxy(this);

    public FunctionCallbackView(Context context) {
        this(context, null);
    }

    public FunctionCallbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(clickListenerProxy);
        setClickable(false);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        wrappedClickListener = listener;
        super.setOnClickListener(clickListenerProxy);
        setClickable(clickListenerProxy.isClickable());
    }
}
