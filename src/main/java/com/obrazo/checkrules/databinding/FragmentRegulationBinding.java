/*
 * Gives typed access to the five views of the fragment_regulation layout under a LinearLayout
 * root: an edit button, a banner image, a MagicIndicator tab strip, a search text view and a
 * ViewPager. inflate builds the tree and hands it to bind, which looks up each id in turn and
 * throws on the first that is absent.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrazo.checkrules.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentRegulationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibEdit;

  @NonNull
  public final ImageView ivBanner;

  /**
   * A MagicIndicator from a third-party library; nothing here links it to vpContent, so any
   * pairing of the two is up to the caller.
   */
  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager vpContent;

  private FragmentRegulationBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibEdit,
      @NonNull ImageView ivBanner, @NonNull MagicIndicator tab, @NonNull TextView tvSearch,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.ibEdit = ibEdit;
    this.ivBanner = ivBanner;
    this.tab = tab;
    this.tvSearch = tvSearch;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets this layout's root; parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.fragment_regulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegulationBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.ib_edit;
      ImageButton ibEdit = rootView.findViewById(id);
      if (ibEdit == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      // The assignment casts the result, so a widget of another type carrying the tab id throws
      // ClassCastException here instead of breaking out.
      id = R.id.tab;
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      return new FragmentRegulationBinding((LinearLayout) rootView, ibEdit, ivBanner, tab,
          tvSearch, vpContent);
    }
    // Only reached through a break, so id names the first missing view, for example ib_edit when
    // the edit button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
