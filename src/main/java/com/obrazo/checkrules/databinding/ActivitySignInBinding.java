/*
 * Gives typed access to the ten child views of the activity_sign_in layout: phone and code fields
 * with their clear buttons, an agreement check box, an enter button, a close button and three text
 * views. inflate creates the tree and passes its root to bind, and bind also serves callers that
 * already hold an inflated root. The binding keeps no state beyond these final references, and it
 * exists only when every child was found.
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

public final class ActivitySignInBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which returns the LinearLayout type
   * rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final CheckBox cbUserAgreement;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageButton ibClearCode;

  @NonNull
  public final ImageButton ibClearPhone;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSkip;

  private ActivitySignInBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnter,
      @NonNull CheckBox cbUserAgreement, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull ImageButton ibClearCode, @NonNull ImageButton ibClearPhone,
      @NonNull ImageButton ibClose, @NonNull TextView tvGetCode, @NonNull TextView tvLogin,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.cbUserAgreement = cbUserAgreement;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ibClearCode = ibClearCode;
    this.ibClearPhone = ibClearPhone;
    this.ibClose = ibClose;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false). The root is returned detached, with no parent
    // to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    // A null parent with attachToParent true fails at addView, after the layout has already been
    // inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ten lookups run in field order, btn_enter first and tv_skip last. Only the first
      // missing view ends the search, so a layout lacking both et_code and tv_skip reports
      // et_code.
      id = R.id.btn_enter;
      Button btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.cb_user_agreement;
      CheckBox cbUserAgreement = rootView.findViewById(id);
      if (cbUserAgreement == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ib_clear_code;
      ImageButton ibClearCode = rootView.findViewById(id);
      if (ibClearCode == null) {
        break missingId;
      }

      id = R.id.ib_clear_phone;
      ImageButton ibClearPhone = rootView.findViewById(id);
      if (ibClearPhone == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. etCode and etPhone share a type,
      // as do the three image buttons and the three text views, so a swap would compile and bind
      // the wrong view to a field.
      return new ActivitySignInBinding((LinearLayout) rootView, btnEnter, cbUserAgreement, etCode,
          etPhone, ibClearCode, ibClearPhone, ibClose, tvGetCode, tvLogin, tvSkip);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
