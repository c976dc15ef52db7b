/*
 * Holds the LinearLayout root of R.layout.activity_verify_by_password plus typed references to a
 * Button, a CheckBox, two EditTexts, two ImageButtons and a TextView. Either inflate overload
 * inflates the layout, optionally adds it to a parent, and hands the root to bind. Bind resolves
 * the seven children in a fixed order and builds the binding only if every one is found. Any
 * missing view stops construction with a NullPointerException that names it.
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

public final class ActivityVerifyByPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final CheckBox cbVisibility;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageButton ibClearPassword;

  @NonNull
  public final ImageButton ibClearPhone;

  @NonNull
  public final TextView tvVerifyByCode;

  private ActivityVerifyByPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnter,
      @NonNull CheckBox cbVisibility, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull ImageButton ibClearPassword, @NonNull ImageButton ibClearPhone,
      @NonNull TextView tvVerifyByCode) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.cbVisibility = cbVisibility;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ibClearPassword = ibClearPassword;
    this.ibClearPhone = ibClearPhone;
    this.tvVerifyByCode = tvVerifyByCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyByPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller is responsible for attaching
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyByPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself for bind, while still using parent to
    // build layout params. The manual addView below is the only attach step, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_by_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyByPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups search the root and its descendants in this order. The first null breaks out with
      // id still set to the id that failed.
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

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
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

      id = R.id.tv_verify_by_code;
      TextView tvVerifyByCode = rootView.findViewById(id);
      if (tvVerifyByCode == null) {
        break missingId;
      }

      // The root cast is unchecked until here, so a root of another view type fails with
      // ClassCastException only after all seven lookups succeed.
      return new ActivityVerifyByPasswordBinding((LinearLayout) rootView, btnEnter, cbVisibility,
          etPassword, etPhone, ibClearPassword, ibClearPhone, tvVerifyByCode);
    }
    // For example, if cb_visibility is absent, the loop exits after the second lookup and the
    // error names R.id.cb_visibility.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
