/*
 * Wraps a layout whose root is a single Space view. inflate builds the view tree and hands the
 * root to bind, which only casts it and stores it.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class HeaderSpaceBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private HeaderSpaceBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build layout parameters
    // for the root from it. Attaching is done separately below, and if attachToParent is true with
    // a null parent, addView fails.
    View root = inflater.inflate(R.layout.header_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSpaceBinding bind(@NonNull View rootView) {
    // The root is not looked up through findViewById, so a null argument would otherwise pass the
    // cast and be stored. This check fails at once and names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderSpaceBinding((Space) rootView);
  }
}
