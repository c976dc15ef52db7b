/*
 * Stand-in for XXPermissions' interceptor (not served by any registry).
 * Each step of a request goes through one of these methods; the defaults do the plain thing, and an
 * app's override may call them through super. skipRequest is true when nothing had to be asked
 * because every permission was already granted.
 */
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    /** Starts the system request for the permissions not yet granted. */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionFragment.launch(activity, allPermissions, this, callback);
    }

    /** Some (or all) permissions are granted. */
    default void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                          boolean skipRequest, OnPermissionCallback callback) {
        callback.onGranted(grantedPermissions, grantedPermissions.size() == allPermissions.size());
    }

    /** Some permissions are denied. */
    default void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                         boolean skipRequest, OnPermissionCallback callback) {
        callback.onDenied(deniedPermissions, PermissionChecker.isDoNotAskAgain(activity, deniedPermissions));
    }

    /** The request is over, whatever its outcome. */
    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest,
                                         OnPermissionCallback callback) {
    }
}
