/*
 * Wraps the LinearLayout root of R.layout.activity_verify_by_code with typed references to seven
 * child views: one Button, two EditTexts, two ImageButtons and two TextViews. Both inflate
 * overloads end in bind, which looks up every child by id once, so callers read the public final
 * fields instead of searching again. A binding is returned only when all seven lookups succeed;
 * otherwise bind throws.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class ActivityVerifyByCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageButton ibClearCode;

  @NonNull
  public final ImageButton ibClearPhone;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvVerifyByPassword;

  private ActivityVerifyByCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnter,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageButton ibClearCode,
      @NonNull ImageButton ibClearPhone, @NonNull TextView tvGetCode,
      @NonNull TextView tvVerifyByPassword) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ibClearCode = ibClearCode;
    this.ibClearPhone = ibClearPhone;
    this.tvGetCode = tvGetCode;
    this.tvVerifyByPassword = tvVerifyByPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyByCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent-based layout params and stays detached, so the
    // caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root. Parent is still passed so its layout params apply. Attaching is done by hand
    // below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_verify_by_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyByCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its search. On a miss, the break leaves id naming the first
      // absent view, and later views are never searched.
      id = R.id.btn_enter;
      Button btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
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

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_verify_by_password;
      TextView tvVerifyByPassword = rootView.findViewById(id);
      if (tvVerifyByPassword == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityVerifyByCodeBinding((LinearLayout) rootView, btnEnter, etCode, etPhone,
          ibClearCode, ibClearPhone, tvGetCode, tvVerifyByPassword);
    }
    // Reached only through a break. For example, if et_code is absent, id still holds
    // R.id.et_code, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
