/*
 * Part of the XXPermissions stand-in (not served by any registry): asks Android whether permissions
 * are granted, and which settings page grants them. The only special permission handled is
 * MANAGE_EXTERNAL_STORAGE, the one special permission the app asks for.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class PermissionChecker {

    private PermissionChecker() {
    }

    /** Granted only on a settings page, not through the runtime dialog. */
    static boolean isSpecial(String permission) {
        // Only MANAGE_EXTERNAL_STORAGE counts as special here. The library also grants
        // REQUEST_INSTALL_PACKAGES, SYSTEM_ALERT_WINDOW, WRITE_SETTINGS and NOTIFICATION_SERVICE
        // on their own settings pages, but this stub checks and requests them as ordinary runtime
        // permissions.
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** The runtime permissions that stand for [permission] on this Android version. */
    static List<String> runtimeNames(String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return Arrays.asList(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
        }
        return isSpecial(permission) ? Collections.emptyList() : Collections.singletonList(permission);
    }

    static boolean isGranted(Context context, String permission) {
        if (isSpecial(permission)) return Environment.isExternalStorageManager();
        for (String name : runtimeNames(permission)) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    static List<String> granted(Context context, List<String> permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) if (isGranted(context, permission)) result.add(permission);
        return result;
    }

    static List<String> denied(Context context, List<String> permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) if (!isGranted(context, permission)) result.add(permission);
        return result;
    }

    /** After a request: true when a denied runtime permission will no longer show the system dialog. */
    static boolean isDoNotAskAgain(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            for (String name : runtimeNames(permission)) {
                if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The settings page where [permission] is granted; the app's details page for ordinary ones. */
    static Intent settingsIntent(Context context, String permission) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        return isSpecial(permission)
                ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
    }
}
