/*
 * Closure that AspectDoubleClick's around advice can run to perform the real click. run reads the
 * proxy, view and join point from state indexes 0, 1 and 2, which is the order onClick builds them
 * in, and then calls onClick_aroundBody0.
 */
package net.lanrorel.mojito.view.sketch.core.viewfun;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickListenerProxy$AjcClosure1 extends AroundClosure {
    public OnClickListenerProxy$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OnClickListenerProxy.onClick_aroundBody0((OnClickListenerProxy) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
