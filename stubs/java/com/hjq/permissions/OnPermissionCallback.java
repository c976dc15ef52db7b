/*
 * Stand-in for XXPermissions' result callback (not served by any registry).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or all permissions are granted; allGranted tells which. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Some permissions are denied; doNotAskAgain when one of them can only be granted in settings. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
