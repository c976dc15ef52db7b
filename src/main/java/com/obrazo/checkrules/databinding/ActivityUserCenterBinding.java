/*
 * Holds typed references to the nine child views of the activity_user_center layout. Its root is a
 * CoordinatorLayout rather than the LinearLayout used by the other bindings here. The fields cover
 * an AppBarLayout, a back button, two SimpleDraweeView avatars, a MagicIndicator tab strip, three
 * text views and a DefaultItemViewPager. inflate produces the tree and bind resolves each child in
 * field order. The binding is created only when all nine are present; otherwise bind throws with
 * the missing view's name.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.obrazo.checkrules.R;
import com.brivilin.ultra.custom.DefaultItemViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityUserCenterBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot returns that type and callers need no cast to use
   * coordinator features.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final SimpleDraweeView sdvTitleAvatar;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleUserName;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final DefaultItemViewPager vpContent;

  private ActivityUserCenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageButton ibBack,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull SimpleDraweeView sdvTitleAvatar,
      @NonNull MagicIndicator tab, @NonNull TextView tvTitle, @NonNull TextView tvTitleUserName,
      @NonNull TextView tvUsername, @NonNull DefaultItemViewPager vpContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ibBack = ibBack;
    this.sdvAvatar = sdvAvatar;
    this.sdvTitleAvatar = sdvTitleAvatar;
    this.tab = tab;
    this.tvTitle = tvTitle;
    this.tvTitleUserName = tvTitleUserName;
    this.tvUsername = tvUsername;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and, when attachToParent is true, added to parent afterwards.
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, and a null result breaks out of the block with that id,
    // skipping every later lookup. For instance, a layout missing sdv_avatar stops after app_bar
    // and ib_back and reports sdv_avatar.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_title_avatar;
      SimpleDraweeView sdvTitleAvatar = rootView.findViewById(id);
      if (sdvTitleAvatar == null) {
        break missingId;
      }

      id = R.id.tab;
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_user_name;
      TextView tvTitleUserName = rootView.findViewById(id);
      if (tvTitleUserName == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.vp_content;
      DefaultItemViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout. A different root class
      // throws ClassCastException here after all lookups succeed.
      return new ActivityUserCenterBinding((CoordinatorLayout) rootView, appBar, ibBack, sdvAvatar,
          sdvTitleAvatar, tab, tvTitle, tvTitleUserName, tvUsername, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, such as one ending in id/vp_content, is appended to the fixed message
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
