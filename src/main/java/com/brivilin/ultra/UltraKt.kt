/*
 * Top-level helpers built on the context stored by Ultra.init. They give typed access to that
 * context, keep a stack of BaseActivity instances that callers push with addActivity and drop with
 * finishActivity, and read version info from PackageManager. Every accessor here that touches
 * context needs init to have run first.
 */
@file:JvmName("UltraKt")

package com.brivilin.ultra

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.brivilin.ultra.base.BaseActivity
import java.util.Stack

/**
 * This is internal lateinit, so it is set only through Ultra.init, and reading it earlier throws.
 */
internal lateinit var context: Context

val appContext: Context
    get() = context

/**
 * The cast succeeds only when the stored context is the Application object itself.
 */
val instance: Application
    get() = context as Application

/***
 * Activity堆栈
 */
private val activityStack = Stack<BaseActivity>()

fun addActivity(activity: BaseActivity): Boolean{
    return activityStack.add(activity)
}

/***
 * 当前的最后一个Activity
 */
fun currentActivity(): BaseActivity = activityStack.lastElement()

/***
 * 上一个Activity
 */
fun lastActivity(): BaseActivity = activityStack[activityStack.size - 2]

fun finishActivity(activity: BaseActivity?) {
    try {
        // Matching uses equals. The activity is removed before finish is called, so the stack no
        // longer holds it while it finishes.
        if (activityStack.contains(activity)) {
            activityStack.remove(activity)
            if(!activity?.isFinishing!!) {
                activity.finish()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun <T> finishActivity(clazz: Class<T>) {
    // When no activity of that class is on the stack, getActivity returns null, contains fails,
    // and nothing happens.
    finishActivity(getActivity(clazz))
}

fun <T> getActivity(clazz: Class<T>): BaseActivity? {
    activityStack.forEach { activity->
        if(activity.javaClass == clazz){
            return activity
        }
    }
    return null
}

fun finishAllActivity() {
    activityStack.forEach {
        if (it == null) return@forEach
        it.finish()
    }
    // The stack is emptied only after finish has been called on every entry.
    activityStack.clear()

}

val versionCode: Int
    get() {
        val packageManager = context.packageManager
        val packageInfo: android.content.pm.PackageInfo
        var versionCode = 0
        try {
            packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            // On lookup failure versionCode stays 0.
            versionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionCode
    }

val versionName: String
    get() {
        val packageManager = context.packageManager
        var versionName: String
        try {
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // "1.0" is the fallback name when the package lookup fails.
            versionName = "1.0"
        }

        return versionName
    }
