/*
 * Binds the activity_set_password layout to five typed fields under a LinearLayout root: an enter
 * button, a visibility check box, a password field and two image buttons. inflate builds the view
 * tree and defers to bind. bind resolves the children in a fixed order and calls the private
 * constructor only when all of them are present.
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

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final CheckBox cbVisibility;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibClearPassword;

  private ActivitySetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnter,
      @NonNull CheckBox cbVisibility, @NonNull EditText etPassword, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibClearPassword) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.cbVisibility = cbVisibility;
    this.etPassword = etPassword;
    this.ibBack = ibBack;
    this.ibClearPassword = ibClearPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no layout parameters from any
    // container. The three-argument overload is the one that takes a parent for them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    // Attaching is done here rather than by the inflater, so bind always receives the layout's own
    // root. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order btn_enter, cb_visibility, et_password, ib_back,
      // ib_clear_password. If both et_password and ib_back are absent, the block breaks at
      // et_password and only that name is reported.
      id = R.id.btn_enter;
      Button btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.cb_visibility;
      CheckBox cbVisibility = rootView.findViewById(id);
      if (cbVisibility == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_clear_password;
      ImageButton ibClearPassword = rootView.findViewById(id);
      if (ibClearPassword == null) {
        break missingId;
      }

      return new ActivitySetPasswordBinding((LinearLayout) rootView, btnEnter, cbVisibility,
          etPassword, ibBack, ibClearPassword);
    }
    // getResourceName turns the int id into a full name of the form package:id/entry, which
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
