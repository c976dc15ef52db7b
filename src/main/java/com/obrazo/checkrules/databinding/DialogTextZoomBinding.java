/*
 * Inflates or binds the dialog_text_zoom layout and exposes five size radio buttons, their radio
 * group and a cancel text view under a LinearLayout root. bind looks up each by id from the root
 * in field order and throws a NullPointerException naming the first missing view. The buttons are
 * searched from the root, not from the group, so any descendant of the root with those ids is
 * found.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class DialogTextZoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found from the root like the other buttons; bind does not check that the buttons sit inside
   * rgSize.
   */
  @NonNull
  public final RadioButton rbBig;

  @NonNull
  public final RadioButton rbSmall;

  @NonNull
  public final RadioButton rbStandard;

  @NonNull
  public final RadioButton rbSuperBig;

  @NonNull
  public final RadioButton rbSuperSmall;

  @NonNull
  public final RadioGroup rgSize;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private; bind calls it only after all seven lookups have returned non-null.
   */
  private DialogTextZoomBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbBig,
      @NonNull RadioButton rbSmall, @NonNull RadioButton rbStandard,
      @NonNull RadioButton rbSuperBig, @NonNull RadioButton rbSuperSmall,
      @NonNull RadioGroup rgSize, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rbBig = rbBig;
    this.rbSmall = rbSmall;
    this.rbStandard = rbStandard;
    this.rbSuperBig = rbSuperBig;
    this.rbSuperSmall = rbSuperSmall;
    this.rgSize = rgSize;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; addView attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_text_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextZoomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break jumps to the throw with id still set to the view just tried; e.g. a missing
    // rb_standard after rb_big and rb_small were found reports R.id.rb_standard.
    missingId: {
      id = R.id.rb_big;
      RadioButton rbBig = rootView.findViewById(id);
      if (rbBig == null) {
        break missingId;
      }

      id = R.id.rb_small;
      RadioButton rbSmall = rootView.findViewById(id);
      if (rbSmall == null) {
        break missingId;
      }

      id = R.id.rb_standard;
      RadioButton rbStandard = rootView.findViewById(id);
      if (rbStandard == null) {
        break missingId;
      }

      id = R.id.rb_super_big;
      RadioButton rbSuperBig = rootView.findViewById(id);
      if (rbSuperBig == null) {
        break missingId;
      }

      id = R.id.rb_super_small;
      RadioButton rbSuperSmall = rootView.findViewById(id);
      if (rbSuperSmall == null) {
        break missingId;
      }

      // The group comes after all five buttons, so it is reported missing only once every button
      // has been found.
      id = R.id.rg_size;
      RadioGroup rgSize = rootView.findViewById(id);
      if (rgSize == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogTextZoomBinding((LinearLayout) rootView, rbBig, rbSmall, rbStandard,
          rbSuperBig, rbSuperSmall, rgSize, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
