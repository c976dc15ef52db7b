/*
 * An AspectJ aspect that wraps executions of methods annotated with IfLogin. When App.isLogin is
 * true the original method runs; otherwise the call is dropped and the sign-in screen is started
 * instead.
 */
package com.obrazo.checkrules.custom.iflogin

import android.content.Intent
import com.obrazo.checkrules.App
import com.obrazo.checkrules.ui.login.SignInActivity
import com.brivilin.ultra.appContext
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut
import org.aspectj.lang.reflect.MethodSignature

@Aspect
class IfLoginChecker {
    /**
     * Matches methods annotated with IfLogin, whatever their return type, name or arguments. The
     * body is empty because it only names the pointcut.
     */
    @Pointcut("execution(@com.obrazo.checkrules.custom.iflogin.IfLogin * *(..))")
    fun methodAnnotated() {
    }

    /**
     * Runs the annotated method only when logged in; otherwise opens the sign-in screen.
     */
    @Around("methodAnnotated()")
    fun aroundJoinPoint(joinPoint: ProceedingJoinPoint){
        val method = (joinPoint.signature as MethodSignature).method
        if (method != null) {
            // If the reflected method lacks the annotation, its body is skipped entirely rather
            // than run.
            if (!method.isAnnotationPresent(IfLogin::class.java)) {
                return
            }
            if (App.isLogin){
                joinPoint.proceed()
            }else{
                // The skipped call is not replayed after sign-in. The user must trigger it again.
                appContext.startActivity(Intent(appContext,SignInActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}
