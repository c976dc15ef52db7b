package com.obrazo.checkrules.custom.iflogin

/**
 * Marks a method that runs only when the user is logged in; IfLoginChecker opens the sign-in
 * screen instead while logged out.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class IfLogin
