/*
 * Carries one click's dialog, clicked view and join point so the double-click aspect can later run
 * CommentDialog's click body. run ignores its argument and uses that captured state instead.
 */
package com.obrazo.checkrules.ui.common.comment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentDialog$AjcClosure1 extends AroundClosure {
    public CommentDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        CommentDialog.onClick_aroundBody0((CommentDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
