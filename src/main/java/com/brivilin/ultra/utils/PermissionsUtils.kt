/*
 * Requests runtime permissions through XXPermissions for an activity or fragment, shows an
 * EasyWindow rationale panel during the request, and sends the outcome to a success callback or a
 * denial callback. The apply4Permissions extensions pass their host's XXPermissions and EasyWindow
 * builders into request, which installs an interceptor to control launching and a callback to
 * dispatch results. The interceptor's launch and finish hooks share one window, which is shown
 * when the request starts and cancelled when it ends. If a refusal is permanent,
 * showPermissionDialog offers the settings page, with a message that getPermissionHint builds from
 * deduplicated permission group labels.
 */
package com.brivilin.ultra.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.window.EasyWindow
import com.brivilin.ultra.R
import com.brivilin.ultra.common.AlertDialogFactory
import com.brivilin.ultra.utils.logger.Logger

/**
 * Activity form: the caller supplies only a success action, and every denial that request reports
 * through deniedFunction becomes a generic failure toast.
 */
fun FragmentActivity.apply4Permissions(
    rationale: String,
    vararg permissions: String,
    function: () -> Unit
) {
    // The trailing block is request's last parameter, deniedFunction, so it runs wherever request
    // reports a denial, including a cancel in the storage window and a refusal on the settings
    // page.
    request(
        this,
        XXPermissions.with(this),
        EasyWindow.with(this),
        rationale,
        *permissions,
        function = { function.invoke() }
    ) {
        showToast(R.string.common_permission_fail_1)
    }
}

/**
 * Fragment form with a toast on denial; requireActivity() throws IllegalStateException if the
 * fragment is not attached, so call this only while it is.
 */
fun Fragment.apply4Permissions(
    rationale: String,
    vararg permissions: String,
    function: () -> Unit
) {
    request(
        requireActivity(),
        XXPermissions.with(this),
        EasyWindow.with(activity),
        rationale,
        *permissions,
        function = { function.invoke() }
    ) {
        showToast(R.string.common_permission_fail_1)
    }
}

/**
 * Fragment form that passes denial to the caller, so the caller decides what a refusal means
 * instead of seeing the default toast.
 */
fun Fragment.apply4Permissions(
    rationale: String,
    vararg permissions: String,
    function: () -> Unit,
    deniedFunction: () -> Unit
) {
    request(
        requireActivity(),
        XXPermissions.with(this),
        EasyWindow.with(activity),
        rationale,
        *permissions,
        function = { function.invoke() },
        deniedFunction = { deniedFunction.invoke() }
    )
}

/**
 * Core request. The interceptor decides when the request launches and how the rationale window
 * looks. The callback then runs function only on a full grant and routes refusals either to the
 * settings dialog or to deniedFunction.
 */
fun request(
    context: Activity,
    xxPermissions: XXPermissions,
    window: EasyWindow<EasyWindow<*>>,
    rationale: String,
    vararg permissions: String,
    function: () -> Unit,
    deniedFunction: () -> Unit
) {
    xxPermissions.permission(permissions)
        .interceptor(object : IPermissionInterceptor {
            override fun launchPermissionRequest(
                activity: Activity,
                allPermissions: List<String>,
                callback: OnPermissionCallback?
            ) {
                // On Android R or newer, MANAGE_EXTERNAL_STORAGE makes the launch wait for the
                // confirm button; otherwise the request starts at once and the window is only an
                // informational banner.
                val hasManageExternalStorage =
                    allPermissions.contains(Permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                if (!hasManageExternalStorage) {
                    super.launchPermissionRequest(activity, allPermissions, callback)
                }

                // 显示自定义权限布局
                window.setContentView(R.layout.dialog_permission_reason)
                // The text is set after setContentView because tv_reason must belong to the layout
                // that has just been applied.
                window.setText(R.id.tv_reason, rationale)
                window.setAnimStyle(android.R.style.Animation_Dialog)
                if (hasManageExternalStorage) {
                    window.setGravity(Gravity.BOTTOM)
                    window.setBackgroundDimAmount(0.6f)
                    // The buttons are made visible only in this branch, so the deferred storage
                    // case is the one that offers confirm and cancel.
                    window.setVisibility(R.id.btn_confirm, View.VISIBLE)
                    window.setVisibility(R.id.btn_cancel, View.VISIBLE)
                    // Confirm starts the request but does not close the window;
                    // finishPermissionRequest cancels it once the request ends.
                    window.setOnClickListener(R.id.btn_confirm) { _, _ ->
                        // 使用父类的默认实现发起权限请求
                        super.launchPermissionRequest(activity, allPermissions, callback)
                    }
                    // Cancel closes the window and reports denial directly; the request never
                    // launches, so neither onGranted nor onDenied runs for it.
                    window.setOnClickListener(R.id.btn_cancel) { easyWindow, _ ->
                        easyWindow.cancel()
                        deniedFunction.invoke()
                    }
                } else {
                    // In the immediate case the banner sits at the top with no dim, so the system
                    // prompt beneath stays usable.
                    window.setGravity(Gravity.TOP)
                    window.setBackgroundDimAmount(0f)
                }
                window.show()
            }

            override fun finishPermissionRequest(
                activity: Activity,
                allPermissions: List<String>,
                skipRequest: Boolean,
                callback: OnPermissionCallback?
            ) {
                // This is the single place the rationale window is closed after a launched
                // request, whichever branch started that request.
                window.cancel()
            }

            // The denied and granted hooks only delegate to the library defaults, which forward
            // the results to the OnPermissionCallback below.
            override fun deniedPermissionRequest(
                activity: Activity,
                allPermissions: List<String>,
                deniedPermissions: List<String>,
                skipRequest: Boolean,
                callback: OnPermissionCallback?
            ) {
                super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, skipRequest, callback)
            }

            override fun grantedPermissionRequest(
                activity: Activity,
                allPermissions: List<String>,
                grantedPermissions: List<String>,
                skipRequest: Boolean,
                callback: OnPermissionCallback?
            ) {
                super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, skipRequest, callback)
            }
        })
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                Logger.d(allGranted.toString())
                // A partial grant counts as failure: function does not run, and onDenied, which
                // follows with the refused ones, reports them.
                if (!allGranted) {
                    showToast("获取部分权限成功，但部分权限未正常授予")
                    return
                }
                function.invoke()
            }

            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                Logger.d(doNotAskAgain.toString())

                // A permanent refusal goes to the settings dialog with both callbacks, so a grant
                // there still runs function.
                if (doNotAskAgain) {
                    showPermissionDialog(context, permissions, function, deniedFunction)
                } else if (permissions.size == 1
                    && Permission.ACCESS_BACKGROUND_LOCATION == permissions[0]
                ) {
                    // 如果失败的权限是后台定位权限，提示内容和一般的权限不同
                    showToast(R.string.common_permission_fail_4)
                } else {
                    // A single refused ACCESS_BACKGROUND_LOCATION shows its own toast and does not
                    // reach this call. Any other temporary refusal calls deniedFunction.
                    deniedFunction.invoke()
                }
            }
        })
}

/**
 * 处理权限询问结果
 */
fun showPermissionDialog(
    activity: Activity,
    permissions: List<String>,
    function: () -> Unit,
    deniedFunction: () -> Unit
) {
    // Auto-dismiss is off, so the dialog stays open while the settings page is visible and closes
    // only after that page reports a result.
    AlertDialogFactory.Builder(activity)
        .setTitle(R.string.common_permission_alert)
        .setMessage(getPermissionHint(activity, permissions))
        .setEnterStr(R.string.common_permission_goto)
        .setAutoDismiss(false) // 对话框在回调中手动关闭
        .setOnConfirmClickListener() { dialog, _ ->
            // 跳转到权限设置页面，带有回调
            XXPermissions.startPermissionActivity(activity, permissions, object : OnPermissionPageCallback {
                // The grant from the settings page runs the success action before the dialog is
                // closed.
                override fun onGranted() {
                    function.invoke()
                    dialog.dismiss()
                }

                // A refusal on the settings page leads to the same denial path as the cancel
                // button.
                override fun onDenied() {
                    deniedFunction.invoke()
                    dialog.dismiss()
                }
            })
        }
        .setOnCancelClickListener { dialog, _ ->
            deniedFunction.invoke()
            dialog.dismiss()
        }
        .setCanceledOnTouchOutside(false) // 点击外层不关闭对话框
        .build()
        .show()
}

/**
 * 获取权限申请的提示语
 *
 * @param permissions           授予或拒绝的权限数组
 */
fun getPermissionHint(context: Context, permissions: List<String>): String {
    // An empty list has no group to name, so the generic failure text is used, the same fallback
    // as when no permission matches.
    if (permissions.isEmpty()) {
        return context.getString(R.string.common_permission_fail_2)
    }
    val messages = mutableListOf<String>()
    for (permission in permissions) {
        // Each permission maps to one group label, and the contains check keeps labels unique. For
        // example, READ_SMS plus SEND_SMS yields a single sms entry.
        when (permission) {
            Permission.READ_SMS,
            Permission.RECEIVE_WAP_PUSH,
            Permission.RECEIVE_MMS,
            Permission.RECEIVE_SMS,
            Permission.SEND_SMS -> if (!messages.contains(
                    context.getString(
                        R.string.common_permission_sms
                    )
                )
            ) {
                messages.add(context.getString(R.string.common_permission_sms))
            }
            Permission.READ_CALENDAR,
            Permission.WRITE_CALENDAR -> if (!messages.contains(context.getString(R.string.common_permission_calendar))) {
                messages.add(context.getString(R.string.common_permission_calendar))
            }
            Permission.CALL_PHONE,
            Permission.ADD_VOICEMAIL,
            Permission.USE_SIP,
            Permission.READ_PHONE_NUMBERS,
            Permission.READ_PHONE_STATE,
            Permission.ANSWER_PHONE_CALLS -> if (!messages.contains(context.getString(R.string.common_permission_phone))) {
                messages.add(context.getString(R.string.common_permission_phone))
            }
            Permission.CAMERA -> if (!messages.contains(context.getString(R.string.common_permission_camera))) {
                messages.add(context.getString(R.string.common_permission_camera))
            }
            Permission.GET_ACCOUNTS,
            Permission.READ_CONTACTS,
            Permission.WRITE_CONTACTS -> if (!messages.contains(context.getString(R.string.common_permission_contacts))) {
                messages.add(context.getString(R.string.common_permission_contacts))
            }
            Permission.ACCESS_BACKGROUND_LOCATION,
            Permission.ACCESS_FINE_LOCATION,
            Permission.ACCESS_COARSE_LOCATION -> {
                // Background location gets its own label only when neither foreground permission
                // is in the list. [ACCESS_BACKGROUND_LOCATION] gives the background label, while
                // [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] gives the plain location
                // label once.
                if (!permissions.contains(Permission.ACCESS_FINE_LOCATION) &&
                    !permissions.contains(Permission.ACCESS_COARSE_LOCATION)
                ) {
                    if (!messages.contains(context.getString(R.string.common_permission_location_background))) {
                        messages.add(context.getString(R.string.common_permission_location_background))
                    }
                } else {
                    if (!messages.contains(context.getString(R.string.common_permission_location))) {
                        messages.add(context.getString(R.string.common_permission_location))
                    }
                }
            }
            Permission.BODY_SENSORS ->
                if (!messages.contains(
                        context.getString(R.string.common_permission_sensors)
                    )
                ) {
                    messages.add(context.getString(R.string.common_permission_sensors))
                }
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE,
            Permission.MANAGE_EXTERNAL_STORAGE -> if (!messages.contains(context.getString(R.string.common_permission_storage))) {
                messages.add(context.getString(R.string.common_permission_storage))
            }
            // Call-log permissions use the call_log label from Android Q on and the phone label
            // before it, so on older versions they merge with the phone entry.
            Permission.PROCESS_OUTGOING_CALLS,
            Permission.WRITE_CALL_LOG,
            Permission.READ_CALL_LOG -> if (!messages.contains(
                    context.getString(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ) R.string.common_permission_call_log else R.string.common_permission_phone
                    )
                )
            ) {
                messages.add(
                    context.getString(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ) R.string.common_permission_call_log else R.string.common_permission_phone
                    )
                )
            }
            Permission.ACTIVITY_RECOGNITION -> if (!messages.contains(context.getString(R.string.common_permission_activity_recognition))) {
                messages.add(context.getString(R.string.common_permission_activity_recognition))
            }
            Permission.NOTIFICATION_SERVICE -> if (!messages.contains(context.getString(R.string.common_permission_notification))) {
                messages.add(context.getString(R.string.common_permission_notification))
            }
            Permission.SYSTEM_ALERT_WINDOW -> if (!messages.contains(context.getString(R.string.common_permission_window))) {
                messages.add(context.getString(R.string.common_permission_window))
            }
            Permission.REQUEST_INSTALL_PACKAGES -> if (!messages.contains(context.getString(R.string.common_permission_install))) {
                messages.add(context.getString(R.string.common_permission_install))
            }
            Permission.WRITE_SETTINGS -> if (!messages.contains(context.getString(R.string.common_permission_setting))) {
                messages.add(context.getString(R.string.common_permission_setting))
            }
            Permission.RECORD_AUDIO -> if (!messages.contains(context.getString(R.string.common_permission_microphone))) {
                messages.add(context.getString(R.string.common_permission_microphone))
            }
            else -> {}
        }
    }
    // Permissions with no case here add nothing; if none matched, the generic text at the end is
    // returned.
    if (messages.isNotEmpty()) {
        val builder = StringBuilder()
        for (message in messages) {
            if (builder.isEmpty()) {
                builder.append(message)
            } else {
                // Labels are joined with "、" in first-seen order, so camera then microphone gives
                // "camera、microphone".
                builder.append("、").append(message)
            }
        }
        // A trailing space is added to the joined labels before they are formatted into the fail_3
        // template.
        return context.getString(R.string.common_permission_fail_3, builder.append(" ").toString())
    }
    return context.getString(R.string.common_permission_fail_2)
}
