/*
 * Click listener that forwards each click to the wrapped listener of a weakly held
 * FunctionCallbackView, routed through the AspectDoubleClick around advice. onClick creates a join
 * point from the static part set up at class load and hands the advice a closure. When that
 * closure runs, onClick_aroundBody0 does the forwarding. If the view has been collected or has no
 * wrapped listener, the click does nothing and isClickable returns false.
 */
package net.lanrorel.mojito.view.sketch.core.viewfun;

import android.view.View;

import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OnClickListenerProxy implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Weak so the proxy does not keep the view reachable.
     */
    private WeakReference<FunctionCallbackView> viewWeakReference;

    OnClickListenerProxy(FunctionCallbackView view) {
        this.viewWeakReference = new WeakReference<>(view);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OnClickListenerProxy.java", OnClickListenerProxy.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "net.lanrorel.mojito.view.sketch.core.viewfun.OnClickListenerProxy", "android.view.View", "v", "", "void"), 36);
    }

    static {
        // Runs at class load so ajc$tjp_0 is set before any onClick.
        ajc$preClinit();
    }

    static final void onClick_aroundBody0(OnClickListenerProxy onClickListenerProxy, View v, JoinPoint joinPoint) {
        FunctionCallbackView functionCallbackView = onClickListenerProxy.viewWeakReference.get();
        if (functionCallbackView == null) {
            return;
        }
        if (functionCallbackView.wrappedClickListener != null) {
            functionCallbackView.wrappedClickListener.onClick(v);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The three values go into the closure in the order its run method reads them.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectDoubleClick aspectOf = AspectDoubleClick.aspectOf();
            aspectOf.onClickListener(new OnClickListenerProxy$AjcClosure1(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    boolean isClickable() {
        FunctionCallbackView functionCallbackView = this.viewWeakReference.get();
        if (functionCallbackView == null) {
            return false;
        }
        if (functionCallbackView.wrappedClickListener != null) {
            return true;
        }
        return false;
    }

    // Rethrows any throwable unchanged, without wrapping checked ones.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
