/*
 * Stand-in for XXPermissions' request builder (not served by any registry).
 * Checks the permissions with Android; if some are missing, the interceptor launches the request
 * (by default Android's own permission dialog, through PermissionFragment) and then hears the outcome.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(null, fragment);
    }

    public XXPermissions permission(String permission) {
        if (permission != null && !permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    public XXPermissions permission(String[] permissions) {
        return permission(permissions == null ? new ArrayList<>() : Arrays.asList(permissions));
    }

    public XXPermissions permission(List<String> permissions) {
        if (permissions != null) for (String permission : permissions) permission(permission);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = fragment != null ? fragment.getActivity() : findActivity(context);
        if (activity == null || activity.isFinishing() || permissions.isEmpty()) return;
        List<String> all = new ArrayList<>(permissions);
        // This stub uses the interceptor exactly as set, so request needs interceptor(...) to be
        // called first. The library falls back to its global default interceptor when none is
        // given.
        if (PermissionChecker.denied(activity, all).isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, all, true, callback);
            interceptor.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        interceptor.launchPermissionRequest(activity, all, callback);
    }

    /**
     * Opens the settings page where the permissions are granted (the special permission's own page
     * when only one is missing) and, on return, reports whether all are granted.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment.launchSettings(activity, permissions, callback);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
