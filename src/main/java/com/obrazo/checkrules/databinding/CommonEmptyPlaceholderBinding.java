/*
 * Binds R.layout.common_empty_placeholder, whose root is a FrameLayout, and exposes only that
 * root. No child views are looked up, so bind just checks and casts the view it is given.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class CommonEmptyPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CommonEmptyPlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmptyPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEmptyPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root instead of parent because attach is false; addView below attaches it
    // only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_empty_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEmptyPlaceholderBinding bind(@NonNull View rootView) {
    // Turns a null argument into a NullPointerException naming rootView before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Accepts any FrameLayout; a view of any other type throws ClassCastException.
    return new CommonEmptyPlaceholderBinding((FrameLayout) rootView);
  }
}
