/*
 * Stand-in for XXPermissions' settings-page callback (not served by any registry).
 */
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    /** All the permissions are granted after returning from the settings page. */
    void onGranted();

    /** Some are still denied. */
    default void onDenied() {
    }
}
