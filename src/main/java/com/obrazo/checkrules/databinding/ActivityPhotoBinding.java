/*
 * Binds activity_photo: a FrameLayout root, a TextView tvIndex and a DefaultItemViewPager
 * vpContent. inflate builds the tree and bind fills the fields. Unlike the other views, flRoot is
 * not looked up by id; it is the root view itself.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;
import com.brivilin.ultra.custom.DefaultItemViewPager;

public final class ActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so flRoot and getRoot() return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final DefaultItemViewPager vpContent;

  private ActivityPhotoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull TextView tvIndex, @NonNull DefaultItemViewPager vpContent) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.tvIndex = tvIndex;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before a missing tvIndex or vpContent can be reported.
      FrameLayout flRoot = (FrameLayout) rootView;
      id = R.id.tvIndex;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.vpContent;
      // The view with id vpContent must be a DefaultItemViewPager; findViewById's generic result
      // is cast to that type on assignment.
      DefaultItemViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      return new ActivityPhotoBinding((FrameLayout) rootView, flRoot, tvIndex, vpContent);
    }
    // Reached only through a break, with id set to whichever of tvIndex or vpContent was absent
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
