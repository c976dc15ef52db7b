/*
 * Binds R.layout.common_fit_system_bar, whose root is a LinearLayout, with no child views exposed.
 * Inflating and binding only produce a typed handle on that root.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class CommonFitSystemBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommonFitSystemBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFitSystemBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFitSystemBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root for bind; addView below attaches it only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_fit_system_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFitSystemBarBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException naming the argument instead of a later failure in the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any LinearLayout is accepted because there are no ids to check; other view types throw
    // ClassCastException.
    return new CommonFitSystemBarBinding((LinearLayout) rootView);
  }
}
