/*
 * Exposes the Space, RecyclerView and TextView children of a catalog item layout rooted in a
 * LinearLayout. inflate turns the layout resource into views and passes the root to bind. bind
 * resolves the three children by ID, casts the root to LinearLayout and wraps everything in an
 * immutable holder. A missing child stops it with an exception naming that child's ID.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class ItemCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space bottomDivider;

  @NonNull
  public final RecyclerView rvSecondTitle;

  @NonNull
  public final TextView tvFirstTitle;

  private ItemCatalogBinding(@NonNull LinearLayout rootView, @NonNull Space bottomDivider,
      @NonNull RecyclerView rvSecondTitle, @NonNull TextView tvFirstTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.rvSecondTitle = rvSecondTitle;
    this.tvFirstTitle = tvFirstTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_catalog, parent, false);
    // When attachToParent is true the caller must supply a parent, since addView is called on it
    // directly. The one-argument overload avoids this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_divider;
      Space bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.rv_second_title;
      RecyclerView rvSecondTitle = rootView.findViewById(id);
      if (rvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_first_title;
      TextView tvFirstTitle = rootView.findViewById(id);
      if (tvFirstTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind has a root type other than
      // LinearLayout, even when all three children are found.
      return new ItemCatalogBinding((LinearLayout) rootView, bottomDivider, rvSecondTitle,
          tvFirstTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
