/*
 * Holds the activity_reword_record layout's FrameLayout, MagicIndicator and DefaultItemViewPager
 * as final fields over a LinearLayout root. Both inflate overloads end in bind, which requires all
 * three views, stops at the first absent one and throws a NullPointerException carrying its
 * resource name.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;
import com.brivilin.ultra.custom.DefaultItemViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityRewordRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTab;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final DefaultItemViewPager vpContent;

  private ActivityRewordRecordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTab, @NonNull MagicIndicator tab,
      @NonNull DefaultItemViewPager vpContent) {
    this.rootView = rootView;
    this.flTab = flTab;
    this.tab = tab;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewordRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewordRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root and bind
    // searches the right tree; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reword_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewordRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_tab;
      FrameLayout flTab = rootView.findViewById(id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.tab;
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp_content;
      DefaultItemViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      return new ActivityRewordRecordBinding((LinearLayout) rootView, flTab, tab, vpContent);
    }
    // Converts the failing id to its resource name so the message identifies the view, for example
    // vp_content if only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
