/*
 * Provides typed access to the activity_new_password layout's LinearLayout root and its four
 * views: a Button, a CheckBox, the password EditText and an ImageButton. inflate creates the tree,
 * and bind resolves the ids. bind constructs the binding only when all four views are present;
 * otherwise it throws with the first absent id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class ActivityNewPasswordBinding implements ViewBinding {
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

  /**
   * Private, so only bind creates instances, and only with non-null views.
   */
  private ActivityNewPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnter,
      @NonNull CheckBox cbVisibility, @NonNull EditText etPassword,
      @NonNull ImageButton ibClearPassword) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.cbVisibility = cbVisibility;
    this.etPassword = etPassword;
    this.ibClearPassword = ibClearPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_new_password, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btnEnter, cbVisibility, etPassword, ibClearPassword. The break leaves id on
   * the first that is null, so a layout without cbVisibility reports cbVisibility and never
   * searches etPassword.
   */
  @NonNull
  public static ActivityNewPasswordBinding bind(@NonNull View rootView) {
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

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityNewPasswordBinding((LinearLayout) rootView, btnEnter, cbVisibility,
          etPassword, ibClearPassword);
    }
    // id here is the absent view's id, named in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
