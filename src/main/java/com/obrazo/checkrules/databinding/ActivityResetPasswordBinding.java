/*
 * Maps the activity_reset_password layout to typed fields: a Button, a CheckBox, three EditText
 * fields, three ImageButton views, a TextView and a nested CommonTitleBarBinding for the title
 * bar. The inflate overloads inflate the layout and pass its root to bind. bind looks up ids in a
 * fixed order, wraps the title_bar view with CommonTitleBarBinding.bind, and constructs the holder
 * only when every lookup succeeded. Otherwise a NullPointerException names the first missing id.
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

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final CheckBox cbVisibility;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageButton ibClearCode;

  @NonNull
  public final ImageButton ibClearPassword;

  @NonNull
  public final ImageButton ibClearPhone;

  /**
   * Not a view but a binding built by CommonTitleBarBinding.bind from the view with id title_bar.
   */
  @NonNull
  public final CommonTitleBarBinding titleBar;

  @NonNull
  public final TextView tvGetCode;

  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnter,
      @NonNull CheckBox cbVisibility, @NonNull EditText etCode, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull ImageButton ibClearCode,
      @NonNull ImageButton ibClearPassword, @NonNull ImageButton ibClearPhone,
      @NonNull CommonTitleBarBinding titleBar, @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.cbVisibility = cbVisibility;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ibClearCode = ibClearCode;
    this.ibClearPassword = ibClearPassword;
    this.ibClearPhone = ibClearPhone;
    this.titleBar = titleBar;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches manually, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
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

      id = R.id.ib_clear_password;
      ImageButton ibClearPassword = rootView.findViewById(id);
      if (ibClearPassword == null) {
        break missingId;
      }

      id = R.id.ib_clear_phone;
      ImageButton ibClearPhone = rootView.findViewById(id);
      if (ibClearPhone == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because only the nested binding built from it is stored; the raw
      // view is not kept in a field.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before tv_get_code is checked; anything this call throws propagates as is and does
      // not pass through the missing-id message below.
      CommonTitleBarBinding binding_titleBar = CommonTitleBarBinding.bind(titleBar);

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      return new ActivityResetPasswordBinding((LinearLayout) rootView, btnEnter, cbVisibility,
          etCode, etPassword, etPhone, ibClearCode, ibClearPassword, ibClearPhone, binding_titleBar,
          tvGetCode);
    }
    // id still holds the value set before the failed lookup, for example ib_clear_password when
    // all the preceding lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
