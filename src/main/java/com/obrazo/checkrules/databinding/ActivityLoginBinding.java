/*
 * Binds the login layout: a root LinearLayout with a Button, two CheckBoxes, two EditTexts, three
 * ImageButtons and two TextViews. inflate creates the tree without attaching it, adds it to the
 * parent only when asked, then calls bind. bind checks the ten children in declaration order. It
 * either constructs the binding or throws NullPointerException with the first missing view's
 * resource name, so no field is ever null on a returned instance.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnter;

  /**
   * Shares the cb_userAgreement id name with the about-us layout but is bound as a CheckBox here,
   * because each layout's lookup decides the field type.
   */
  @NonNull
  public final CheckBox cbUserAgreement;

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
  public final ImageButton ibClose;

  @NonNull
  public final TextView tvForgetAboutPassword;

  @NonNull
  public final TextView tvSignin;

  /**
   * Arguments are positional, so swapping the two CheckBoxes, the two EditTexts or any of the
   * ImageButtons in the call from bind would compile and bind the wrong views.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnEnter,
      @NonNull CheckBox cbUserAgreement, @NonNull CheckBox cbVisibility,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull ImageButton ibClearPassword,
      @NonNull ImageButton ibClearPhone, @NonNull ImageButton ibClose,
      @NonNull TextView tvForgetAboutPassword, @NonNull TextView tvSignin) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.cbUserAgreement = cbUserAgreement;
    this.cbVisibility = cbVisibility;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ibClearPassword = ibClearPassword;
    this.ibClearPhone = ibClearPhone;
    this.ibClose = ibClose;
    this.tvForgetAboutPassword = tvForgetAboutPassword;
    this.tvSignin = tvSignin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null and nothing is attached, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value equal to the new root, which bind
    // needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Calling with attachToParent true requires a non-null parent, because addView is invoked on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Trace: if btn_enter, cb_userAgreement and cb_visibility exist but et_password does not, id
    // is R.id.et_password at the break. None of the six later lookups run.
    missingId: {
      id = R.id.btn_enter;
      Button btnEnter = rootView.findViewById(R.id.btn_enter);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.cb_userAgreement;
      CheckBox cbUserAgreement = rootView.findViewById(R.id.cb_userAgreement);
      if (cbUserAgreement == null) {
        break missingId;
      }

      id = R.id.cb_visibility;
      CheckBox cbVisibility = rootView.findViewById(R.id.cb_visibility);
      if (cbVisibility == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(R.id.et_password);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ib_clearPassword;
      ImageButton ibClearPassword = rootView.findViewById(R.id.ib_clearPassword);
      if (ibClearPassword == null) {
        break missingId;
      }

      id = R.id.ib_clearPhone;
      ImageButton ibClearPhone = rootView.findViewById(R.id.ib_clearPhone);
      if (ibClearPhone == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(R.id.ib_close);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tv_forgetAboutPassword;
      TextView tvForgetAboutPassword = rootView.findViewById(R.id.tv_forgetAboutPassword);
      if (tvForgetAboutPassword == null) {
        break missingId;
      }

      id = R.id.tv_signin;
      TextView tvSignin = rootView.findViewById(R.id.tv_signin);
      if (tvSignin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btnEnter, cbUserAgreement,
          cbVisibility, etPassword, etPhone, ibClearPassword, ibClearPhone, ibClose,
          tvForgetAboutPassword, tvSignin);
    }
    // The name is resolved through the root's resources; an id absent from them makes
    // getResourceName throw Resources.NotFoundException before the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
