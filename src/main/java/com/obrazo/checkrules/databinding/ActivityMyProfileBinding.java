/*
 * Binds the activity_my_profile layout, whose LinearLayout root holds seven views: a Button, three
 * EditTexts, a SimpleDraweeView and two TextViews. Callers use either inflate or bind, and both
 * end in bind. bind finds each id and throws NullPointerException on the first one that is absent,
 * so every public field of a returned binding is non-null.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrazo.checkrules.R;

public final class ActivityMyProfileBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etWechatNumber;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvChooseIndustry;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Only bind calls this, after all seven lookups have succeeded in the same tree.
   */
  private ActivityMyProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etAddress, @NonNull EditText etName, @NonNull EditText etWechatNumber,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull TextView tvChooseIndustry,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etWechatNumber = etWechatNumber;
    this.sdvAvatar = sdvAvatar;
    this.tvChooseIndustry = tvChooseIndustry;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Because no parent is given, the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    // parent is dereferenced here, so a null parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's subtree by id in field order. For example, with btnSave and etAddress
   * present but etName absent, id is R.id.etName at the break and the exception names it;
   * etWechatNumber and later views are never searched.
   */
  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etWechatNumber;
      EditText etWechatNumber = rootView.findViewById(id);
      if (etWechatNumber == null) {
        break missingId;
      }

      id = R.id.sdvAvatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tvChooseIndustry;
      TextView tvChooseIndustry = rootView.findViewById(id);
      if (tvChooseIndustry == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ActivityMyProfileBinding((LinearLayout) rootView, btnSave, etAddress, etName,
          etWechatNumber, sdvAvatar, tvChooseIndustry, tvPhoneNumber);
    }
    // Reached only through a break, with id holding the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
