/*
 * Holds direct references to the fourteen views of the fragment_mine layout plus its ScrollView
 * root, so callers reach them without repeated lookups. Both inflate overloads end in bind, which
 * resolves every view by id in a fixed order and either builds the binding or throws on the first
 * id it cannot find. The binding keeps no state beyond these final references, so one instance
 * stays tied to the single view tree it was bound from.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrazo.checkrules.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, whose ScrollView
   * return type narrows the ViewBinding contract.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnPersonalHomepage;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvBrowsed;

  @NonNull
  public final TextView tvMyAnnotation;

  @NonNull
  public final TextView tvMyCollection;

  @NonNull
  public final TextView tvMyPosts;

  @NonNull
  public final TextView tvMyProfile;

  @NonNull
  public final TextView tvNotLogin;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull Button btnPersonalHomepage,
      @NonNull ImageView ivBg, @NonNull ImageView ivVip, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull TextView tvAboutUs, @NonNull TextView tvBrowsed, @NonNull TextView tvMyAnnotation,
      @NonNull TextView tvMyCollection, @NonNull TextView tvMyPosts, @NonNull TextView tvMyProfile,
      @NonNull TextView tvNotLogin, @NonNull TextView tvPhoneNumber, @NonNull TextView tvSetting,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnPersonalHomepage = btnPersonalHomepage;
    this.ivBg = ivBg;
    this.ivVip = ivVip;
    this.sdvAvatar = sdvAvatar;
    this.tvAboutUs = tvAboutUs;
    this.tvBrowsed = tvBrowsed;
    this.tvMyAnnotation = tvMyAnnotation;
    this.tvMyCollection = tvMyCollection;
    this.tvMyPosts = tvMyPosts;
    this.tvMyProfile = tvMyProfile;
    this.tvNotLogin = tvNotLogin;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSetting = tvSetting;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the very ScrollView that bind was given, so changes made through it affect the live
    // view tree.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and does not attach, so the layout's root-level
    // layout_ attributes do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent, when given, only supplies layout params, and
    // attaching is done by hand below so that bind receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    // Labelled block: any failed lookup breaks to the throw after it, while success returns from
    // inside it.
    missingId: {
      // Lookups run in this order, so if several views are missing only the first is reported, for
      // example btn_personal_homepage rather than iv_bg when both are absent.
      id = R.id.btn_personal_homepage;
      Button btnPersonalHomepage = rootView.findViewById(id);
      if (btnPersonalHomepage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = rootView.findViewById(id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_browsed;
      TextView tvBrowsed = rootView.findViewById(id);
      if (tvBrowsed == null) {
        break missingId;
      }

      id = R.id.tv_my_annotation;
      TextView tvMyAnnotation = rootView.findViewById(id);
      if (tvMyAnnotation == null) {
        break missingId;
      }

      id = R.id.tv_my_collection;
      TextView tvMyCollection = rootView.findViewById(id);
      if (tvMyCollection == null) {
        break missingId;
      }

      id = R.id.tv_my_posts;
      TextView tvMyPosts = rootView.findViewById(id);
      if (tvMyPosts == null) {
        break missingId;
      }

      id = R.id.tv_my_profile;
      TextView tvMyProfile = rootView.findViewById(id);
      if (tvMyProfile == null) {
        break missingId;
      }

      id = R.id.tv_not_login;
      TextView tvNotLogin = rootView.findViewById(id);
      if (tvNotLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView, even after
      // every child was found.
      return new FragmentMineBinding((ScrollView) rootView, btnPersonalHomepage, ivBg, ivVip,
          sdvAvatar, tvAboutUs, tvBrowsed, tvMyAnnotation, tvMyCollection, tvMyPosts, tvMyProfile,
          tvNotLogin, tvPhoneNumber, tvSetting, tvUsername);
    }
    // Turns the numeric id into its full resource name in the package:type/entry form, so the
    // message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
