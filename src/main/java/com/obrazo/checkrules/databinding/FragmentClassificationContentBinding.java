/*
 * Binds the classification content fragment layout: a ConstraintLayout root holding a FrameLayout
 * container and a ListView of vertical tabs. inflate builds the tree from the layout resource and
 * may attach it. bind finds both children by id and fails with a NullPointerException naming the
 * first id that is absent.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class FragmentClassificationContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ListView llVerticalTab;

  private FragmentClassificationContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ListView llVerticalTab) {
    this.rootView = rootView;
    this.container = container;
    this.llVerticalTab = llVerticalTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassificationContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassificationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. The root is added to it below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_classification_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassificationContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      // findViewById searches the root and all its descendants, so the container may sit at any
      // depth in the layout.
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_vertical_tab;
      ListView llVerticalTab = rootView.findViewById(id);
      if (llVerticalTab == null) {
        break missingId;
      }

      // Both lookups succeeded at this point, so the root is cast to ConstraintLayout. A layout
      // with a different root type throws ClassCastException here, not the missing-view error.
      return new FragmentClassificationContentBinding((ConstraintLayout) rootView, container,
          llVerticalTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
