/*
 * Wraps the item_selection_text layout, where the root is a single CheckBox exposed as cbItem.
 * bind only null-checks and casts the root, since there are no children to find.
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

public final class ItemSelectionTextBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox cbItem;

  private ItemSelectionTextBinding(@NonNull CheckBox rootView, @NonNull CheckBox cbItem) {
    this.rootView = rootView;
    this.cbItem = cbItem;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below so inflate returns the CheckBox rather than the
    // parent; that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.item_selection_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and cbItem are one object, so the checked state read from either is the same; a root of
    // any other class throws ClassCastException.
    CheckBox cbItem = (CheckBox) rootView;

    return new ItemSelectionTextBinding((CheckBox) rootView, cbItem);
  }
}
