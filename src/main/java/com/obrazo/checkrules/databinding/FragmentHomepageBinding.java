/*
 * Binds the homepage fragment layout. Its CoordinatorLayout root holds an AppBarLayout, a
 * NoticeView, a banner ImageView, an AppCompat Toolbar and a search TextView. inflate creates the
 * tree and may attach it. bind finds each of the five children by id and stores them in public
 * final fields, or throws a NullPointerException naming the first id it cannot find.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.obrazo.checkrules.R;
import com.obrazo.checkrules.custom.NoticeView;

public final class FragmentHomepageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This field uses the bulletin_view id, which the classification library binding types as
   * BulletinView. Here the same id must resolve to a NoticeView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final NoticeView bulletinView;

  @NonNull
  public final ImageView ivBanner;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar, so the layout must declare the
   * AppCompat class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSearch;

  private FragmentHomepageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull NoticeView bulletinView, @NonNull ImageView ivBanner,
      @NonNull Toolbar toolbar, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bulletinView = bulletinView;
    this.ivBanner = ivBanner;
    this.toolbar = toolbar;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the CoordinatorLayout. A non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bulletin_view;
      NoticeView bulletinView = rootView.findViewById(id);
      if (bulletinView == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after all
      // five lookups have succeeded.
      return new FragmentHomepageBinding((CoordinatorLayout) rootView, appBar, bulletinView,
          ivBanner, toolbar, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
