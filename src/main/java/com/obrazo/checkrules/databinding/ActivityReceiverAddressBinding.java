/*
 * Gives typed access to the five required views of the activity_receiver_address layout: a Button
 * and four EditText fields under a LinearLayout root. Instances come only from bind, reached
 * directly or through either inflate overload. bind checks the views in declaration order, stops
 * at the first absent one and reports its resource name in a NullPointerException.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class ActivityReceiverAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etReceiverPerson;

  @NonNull
  public final EditText etWechatNumber;

  private ActivityReceiverAddressBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull EditText etAddress, @NonNull EditText etPhone,
      @NonNull EditText etReceiverPerson, @NonNull EditText etWechatNumber) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etAddress = etAddress;
    this.etPhone = etPhone;
    this.etReceiverPerson = etReceiverPerson;
    this.etWechatNumber = etWechatNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiverAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiverAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater derive layout params from parent yet
    // still return the layout root; attaching is then done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_receiver_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiverAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button id comes from cn.finalteam.rxgalleryfinal.R rather than the app's R, so the
      // layout's button must use that library's id or bind fails at this first step.
      id = cn.finalteam.rxgalleryfinal.R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_receiver_person;
      EditText etReceiverPerson = rootView.findViewById(id);
      if (etReceiverPerson == null) {
        break missingId;
      }

      id = R.id.et_wechat_number;
      EditText etWechatNumber = rootView.findViewById(id);
      if (etWechatNumber == null) {
        break missingId;
      }

      return new ActivityReceiverAddressBinding((LinearLayout) rootView, btnConfirm, etAddress,
          etPhone, etReceiverPerson, etWechatNumber);
    }
    // Reached only by a break; id then names the view that was not found, for example et_phone
    // when the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
