/*
 * Binds the classification library fragment layout: a LinearLayout root with eleven required
 * children. These are a bulletin view, two image views, a RecyclerView of followed items, a
 * MagicIndicator tab strip, five TextViews and a ViewPager. inflate builds the tree and may attach
 * it, and bind resolves each child by id in declaration order. The returned object exposes the
 * children as public final fields. Any absent id stops binding with a NullPointerException that
 * names that id.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrazo.checkrules.R;

import me.bakumon.library.view.BulletinView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentClassificationLibBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BulletinView bulletinView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivNewsLogo;

  @NonNull
  public final RecyclerView rvFollowed;

  /**
   * tab and viewpager are separate views, and nothing in this binding links the indicator to the
   * pager.
   */
  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowEmpty;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager viewpager;

  private FragmentClassificationLibBinding(@NonNull LinearLayout rootView,
      @NonNull BulletinView bulletinView, @NonNull ImageView ivBanner, @NonNull ImageView ivNewsLogo,
      @NonNull RecyclerView rvFollowed, @NonNull MagicIndicator tab, @NonNull TextView tvDone,
      @NonNull TextView tvEdit, @NonNull TextView tvFollow, @NonNull TextView tvFollowEmpty,
      @NonNull TextView tvSearch, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bulletinView = bulletinView;
    this.ivBanner = ivBanner;
    this.ivNewsLogo = ivNewsLogo;
    this.rvFollowed = rvFollowed;
    this.tab = tab;
    this.tvDone = tvDone;
    this.tvEdit = tvEdit;
    this.tvFollow = tvFollow;
    this.tvFollowEmpty = tvFollowEmpty;
    this.tvSearch = tvSearch;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassificationLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassificationLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the LinearLayout itself. The parent supplies
    // layout params only and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_classification_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassificationLibBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup searches the whole subtree under rootView, so a child may sit at any depth. Ids
    // are checked in the order listed, and the first null ends the search.
    missingId: {
      id = R.id.bulletin_view;
      BulletinView bulletinView = rootView.findViewById(id);
      if (bulletinView == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_news_logo;
      ImageView ivNewsLogo = rootView.findViewById(id);
      if (ivNewsLogo == null) {
        break missingId;
      }

      id = R.id.rv_followed;
      RecyclerView rvFollowed = rootView.findViewById(id);
      if (rvFollowed == null) {
        break missingId;
      }

      id = R.id.tab;
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      // Five TextViews follow in a row. If tv_done is present but tv_edit is absent, id holds
      // R.id.tv_edit at the break. tv_follow, tv_follow_empty, tv_search and the view pager are
      // then never looked up.
      id = R.id.tv_done;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_empty;
      TextView tvFollowEmpty = rootView.findViewById(id);
      if (tvFollowEmpty == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, so every public field is non-null,
      // as the @NonNull annotations state.
      return new FragmentClassificationLibBinding((LinearLayout) rootView, bulletinView, ivBanner,
          ivNewsLogo, rvFollowed, tab, tvDone, tvEdit, tvFollow, tvFollowEmpty, tvSearch, viewpager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
