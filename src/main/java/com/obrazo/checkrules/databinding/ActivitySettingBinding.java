/*
 * Wraps the activity_setting layout, exposing two switches and seven text views under a
 * LinearLayout root. Callers either inflate the layout through one of the two inflate overloads or
 * pass an existing root to bind. Both paths end in bind, which finds the nine children by id one
 * at a time. The private constructor is reached only after every lookup has returned a non-null
 * view, so each public field of a binding refers to a view inside the tree returned by getRoot.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are final and public, so code holding the binding reads the views directly with no
   * further lookups. They cannot be reassigned after construction.
   */
  @NonNull
  public final Switch swOpenPersonalise;

  @NonNull
  public final Switch swOpenPush;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvChangeBindingPhone;

  @NonNull
  public final TextView tvChangeLoginPassword;

  @NonNull
  public final TextView tvCleanCache;

  @NonNull
  public final TextView tvDoNotDisturbMode;

  @NonNull
  public final TextView tvLogOff;

  @NonNull
  public final TextView tvLogOut;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull Switch swOpenPersonalise, @NonNull Switch swOpenPush,
      @NonNull TextView tvCacheSize, @NonNull TextView tvChangeBindingPhone,
      @NonNull TextView tvChangeLoginPassword, @NonNull TextView tvCleanCache,
      @NonNull TextView tvDoNotDisturbMode, @NonNull TextView tvLogOff,
      @NonNull TextView tvLogOut) {
    this.rootView = rootView;
    this.swOpenPersonalise = swOpenPersonalise;
    this.swOpenPush = swOpenPush;
    this.tvCacheSize = tvCacheSize;
    this.tvChangeBindingPhone = tvChangeBindingPhone;
    this.tvChangeLoginPassword = tvChangeLoginPassword;
    this.tvCleanCache = tvCleanCache;
    this.tvDoNotDisturbMode = tvDoNotDisturbMode;
    this.tvLogOff = tvLogOff;
    this.tvLogOut = tvLogOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root that container's layout parameters, even
    // though the root is not attached at this step.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared failure exit. Each null result breaks out with id still
    // set to the view just searched for, so nine checks share one throw.
    missingId: {
      id = R.id.sw_open_personalise;
      Switch swOpenPersonalise = rootView.findViewById(id);
      if (swOpenPersonalise == null) {
        break missingId;
      }

      id = R.id.sw_open_push;
      Switch swOpenPush = rootView.findViewById(id);
      if (swOpenPush == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_change_binding_phone;
      TextView tvChangeBindingPhone = rootView.findViewById(id);
      if (tvChangeBindingPhone == null) {
        break missingId;
      }

      id = R.id.tv_change_login_password;
      TextView tvChangeLoginPassword = rootView.findViewById(id);
      if (tvChangeLoginPassword == null) {
        break missingId;
      }

      id = R.id.tv_clean_cache;
      TextView tvCleanCache = rootView.findViewById(id);
      if (tvCleanCache == null) {
        break missingId;
      }

      id = R.id.tv_do_not_disturb_mode;
      TextView tvDoNotDisturbMode = rootView.findViewById(id);
      if (tvDoNotDisturbMode == null) {
        break missingId;
      }

      id = R.id.tv_log_off;
      TextView tvLogOff = rootView.findViewById(id);
      if (tvLogOff == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = rootView.findViewById(id);
      if (tvLogOut == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups succeeded. The cast requires the inflated root
      // to be a LinearLayout, as getRoot declares.
      return new ActivitySettingBinding((LinearLayout) rootView, swOpenPersonalise, swOpenPush,
          tvCacheSize, tvChangeBindingPhone, tvChangeLoginPassword, tvCleanCache,
          tvDoNotDisturbMode, tvLogOff, tvLogOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException even though nothing was dereferenced. For
    // example, a layout lacking tv_log_off throws with a message ending in id/tv_log_off.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
