/*
 * Wraps PermissionX permission requests in extension functions for activities and fragments. Each
 * entry point builds a PermissionX mediator and an EasyWindow on the host activity, then passes
 * both to request. request shows a rationale overlay at the top of the screen while the permission
 * prompts run. PermissionX's own explanation and go-to-settings dialogs handle denials, and the
 * final result closes the overlay and runs the granted or denied callback.
 */
package com.brivilin.ultra.common

import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hjq.window.EasyWindow
import com.brivilin.ultra.R
import com.brivilin.ultra.utils.showToast
import com.permissionx.guolindev.PermissionMediator
import com.permissionx.guolindev.PermissionX

/**
 * 获取权限
 *
 * 对PermissionX框架的使用封装
 *
 * @param function 权限允许回调，extension fun参数可以是：**Fragment** / **FragmentActivity**
 */
fun FragmentActivity.apply4Permissions(
    rationale: String,
    permissions: Array<String>,
    function: () -> Unit
) {
    val permissionMediator = PermissionX.init(this)
    val window = EasyWindow.with(this)
    request(
        permissionMediator,
        window,
        rationale,
        permissions,
        { function.invoke() },
        {
            "已拒绝该权限".showToast()
        }
    )
}

/**
 * 在顶部显示权限说明弹窗并发起请求，全部允许时回调function，否则回调deniedFunction
 */
fun request(
    permissionMediator: PermissionMediator,
    window: EasyWindow<EasyWindow<*>>,
    rationale: String,
    permissions: Array<String>,
    function: () -> Unit,
    deniedFunction: () -> Unit
) {
    // The layout must contain tv_reason, which receives the same rationale text that the
    // explanation dialog shows.
    window.setContentView(R.layout.dialog_permission_reason)
    window.setText(R.id.tv_reason, rationale)
    window.setGravity(Gravity.TOP)
    window.setAnimStyle(android.R.style.Animation_Translucent)
    // The overlay is shown before the request starts, so the explanation stays visible above the
    // system prompt.
    window.show()
    permissionMediator
        .permissions(*permissions)
        .onExplainRequestReason { scope, deniedList ->
            scope.showRequestReasonDialog(deniedList, rationale, "确认", "取消")
        }.onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(
                deniedList, "如需使用该功能，请在系统设置中允许相关权限", "去设置", "取消"
            )
        }.request { allGranted, _, _ ->
            window.cancel()
            // allGranted is true only when every requested permission was granted, so a partial
            // grant goes to deniedFunction.
            if (allGranted) {
                function.invoke()
            } else {
                deniedFunction.invoke()
            }
        }
}

/**
 * 获取权限
 *
 * 对PermissionX框架的使用封装
 *
 * @param function 权限允许回调，extension fun参数可以是：**Fragment** / **FragmentActivity**
 */
fun Fragment.apply4Permissions(
    rationale: String,
    permissions: Array<String>,
    function: () -> Unit
) {
    // Without a caller-supplied denial callback, a denial ends in a toast.
    val permissionMediator = PermissionX.init(this)
    val window = EasyWindow.with(activity)
    request(
        permissionMediator,
        window,
        rationale,
        permissions,
        { function.invoke() },
        {
            "已拒绝该权限".showToast()
        }
    )
}

/**
 * 获取权限
 *
 * 对PermissionX框架的使用封装
 *
 * @param function 权限允许回调，extension fun参数可以是：**Fragment** / **FragmentActivity**
 * @param deniedFunction 权限拒绝回调
 *
 */
fun Fragment.apply4Permissions(
    rationale: String,
    permissions: Array<String>,
    function: () -> Unit,
    deniedFunction: () -> Unit
) {
    // This variant hands denial handling to the caller instead of showing the toast.
    val permissionMediator = PermissionX.init(this)
    val window = EasyWindow.with(activity)
    request(
        permissionMediator,
        window,
        rationale,
        permissions,
        { function.invoke() },
        { deniedFunction.invoke() }
    )
}
