/*
 * Wraps a classification item rooted in a LinearLayout, made of a title TextView and a nested
 * RecyclerView. The inflate overloads build the layout and pass its root to bind. bind looks up
 * the RecyclerView first and then the title, and throws a NullPointerException naming whichever ID
 * is missing.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class ItemClassificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSecondLevel;

  @NonNull
  public final TextView tvTypeTitle;

  private ItemClassificationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSecondLevel, @NonNull TextView tvTypeTitle) {
    this.rootView = rootView;
    this.rvSecondLevel = rvSecondLevel;
    this.tvTypeTitle = tvTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against any container and
    // nothing is attached. The caller adds the root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_second_level;
      RecyclerView rvSecondLevel = rootView.findViewById(id);
      if (rvSecondLevel == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      TextView tvTypeTitle = rootView.findViewById(id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root is then cast to LinearLayout, and a
      // mismatch throws ClassCastException.
      return new ItemClassificationBinding((LinearLayout) rootView, rvSecondLevel, tvTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
