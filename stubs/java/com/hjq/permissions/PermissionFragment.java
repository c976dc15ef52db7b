/*
 * Part of the XXPermissions stand-in (not served by any registry): a headless fragment that runs one
 * request through Android's own permission dialog (and, for special permissions, their settings
 * pages), then reports through the interceptor, or through the page callback when it was opened by
 * XXPermissions.startPermissionActivity.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionFragment extends Fragment {

    private static final String TAG = "com.hjq.permissions.PermissionFragment";

    private List<String> allPermissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;
    private boolean started;
    private final Deque<Intent> pendingPages = new ArrayDeque<>();

    private final ActivityResultLauncher<String[]> runtimeLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> nextPage());
    private final ActivityResultLauncher<Intent> pageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> nextPage());

    static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
                       OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.allPermissions = new ArrayList<>(permissions);
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        attach(activity, fragment);
    }

    static void launchSettings(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.allPermissions = new ArrayList<>(permissions);
        fragment.pageCallback = callback;
        attach(activity, fragment);
    }

    private static void attach(Activity activity, PermissionFragment fragment) {
        // This stub refuses a plain Activity, unlike the library, which adds its own fragment to
        // any Activity.
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("Permission requests need a FragmentActivity, got " + activity);
        }
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (allPermissions == null) {
            // Recreated by the system after its request was lost: nothing left to report to.
            remove();
            return;
        }
        if (started) return;
        started = true;
        if (pageCallback != null) {
            List<String> denied = PermissionChecker.denied(requireContext(), allPermissions);
            String only = denied.size() == 1 ? denied.get(0) : null;
            pendingPages.add(PermissionChecker.settingsIntent(requireContext(), only));
            nextPage();
            return;
        }
        Set<String> runtime = new LinkedHashSet<>();
        for (String permission : PermissionChecker.denied(requireContext(), allPermissions)) {
            if (PermissionChecker.isSpecial(permission)) {
                pendingPages.add(PermissionChecker.settingsIntent(requireContext(), permission));
            } else {
                runtime.addAll(PermissionChecker.runtimeNames(permission));
            }
        }
        if (runtime.isEmpty()) {
            nextPage();
        } else {
            runtimeLauncher.launch(runtime.toArray(new String[0]));
        }
    }

    /** Opens the next settings page, or reports once none is left. */
    private void nextPage() {
        while (!pendingPages.isEmpty()) {
            Intent intent = pendingPages.poll();
            try {
                pageLauncher.launch(intent);
                return;
            } catch (ActivityNotFoundException e) {
                // No such settings page here: the permission stays as it is.
            }
        }
        report();
    }

    private void report() {
        Activity activity = getActivity();
        if (activity == null) return;
        List<String> granted = PermissionChecker.granted(activity, allPermissions);
        List<String> denied = PermissionChecker.denied(activity, allPermissions);
        remove();
        if (pageCallback != null) {
            if (denied.isEmpty()) pageCallback.onGranted();
            else pageCallback.onDenied();
            return;
        }
        if (!granted.isEmpty()) interceptor.grantedPermissionRequest(activity, allPermissions, granted, false, callback);
        if (!denied.isEmpty()) interceptor.deniedPermissionRequest(activity, allPermissions, denied, false, callback);
        interceptor.finishPermissionRequest(activity, allPermissions, false, callback);
    }

    private void remove() {
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
