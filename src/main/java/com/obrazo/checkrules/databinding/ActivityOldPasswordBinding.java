/*
 * Provides typed access to the activity_old_password layout's LinearLayout root and five views: a
 * Button, a CheckBox, the password EditText, an ImageButton and the tvForgetAboutPassword
 * TextView. inflate creates the tree and bind resolves the ids, throwing on the first one it
 * cannot find. Several ids match those in the new-password layout. This is harmless, because each
 * lookup is confined to the rootView it is given.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class ActivityOldPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final CheckBox cbVisibility;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageButton ibClearPassword;

  @NonNull
  public final TextView tvForgetAboutPassword;

  /**
   * Only bind calls this, after checking every view for null.
   */
  private ActivityOldPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnter,
      @NonNull CheckBox cbVisibility, @NonNull EditText etPassword,
      @NonNull ImageButton ibClearPassword, @NonNull TextView tvForgetAboutPassword) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.cbVisibility = cbVisibility;
    this.etPassword = etPassword;
    this.ibClearPassword = ibClearPassword;
    this.tvForgetAboutPassword = tvForgetAboutPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_old_password, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are searched in field order within rootView's subtree. For example, if the first four
   * are found but tvForgetAboutPassword is not, id is R.id.tvForgetAboutPassword at the break and
   * the exception names it.
   */
  @NonNull
  public static ActivityOldPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnEnter;
      Button btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.cbVisibility;
      CheckBox cbVisibility = rootView.findViewById(id);
      if (cbVisibility == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ibClearPassword;
      ImageButton ibClearPassword = rootView.findViewById(id);
      if (ibClearPassword == null) {
        break missingId;
      }

      id = R.id.tvForgetAboutPassword;
      TextView tvForgetAboutPassword = rootView.findViewById(id);
      if (tvForgetAboutPassword == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root view is a LinearLayout.
      return new ActivityOldPasswordBinding((LinearLayout) rootView, btnEnter, cbVisibility,
          etPassword, ibClearPassword, tvForgetAboutPassword);
    }
    // Only a break reaches this point, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
