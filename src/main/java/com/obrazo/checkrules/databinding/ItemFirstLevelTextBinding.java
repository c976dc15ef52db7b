/*
 * Wraps a layout whose root is itself a CheckBox, exposing that view both as the root and as
 * cbItem.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class ItemFirstLevelTextBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final CheckBox cbItem;

  private ItemFirstLevelTextBinding(@NonNull CheckBox rootView, @NonNull CheckBox cbItem) {
    this.rootView = rootView;
    this.cbItem = cbItem;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstLevelTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstLevelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_first_level_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstLevelTextBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so without this check a null argument would pass both casts
    // and be stored in each field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, rather than a missing-view
    // exception.
    CheckBox cbItem = (CheckBox) rootView;
    return new ItemFirstLevelTextBinding((CheckBox) rootView, cbItem);
  }
}
