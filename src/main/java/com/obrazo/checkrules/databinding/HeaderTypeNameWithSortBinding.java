/*
 * Binds a layout with a FrameLayout root that holds a title TextView and a nested sort section,
 * and exposes both as final fields. inflate creates the views from the layout resource, optionally
 * attaches them, and passes the root to bind. bind looks up each child by ID, wraps the sort child
 * in a CommonSortBinding, and throws if a required child is absent.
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

public final class HeaderTypeNameWithSortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonSortBinding sort;

  @NonNull
  public final TextView tvTitle;

  private HeaderTypeNameWithSortBinding(@NonNull FrameLayout rootView,
      @NonNull CommonSortBinding sort, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sort = sort;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTypeNameWithSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTypeNameWithSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_type_name_with_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTypeNameWithSortBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the exact view
    // that was missing.
    missingId: {
      View sort;
      id = R.id.sort;
      sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }
      CommonSortBinding binding_sort = CommonSortBinding.bind(sort);

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HeaderTypeNameWithSortBinding((FrameLayout) rootView, binding_sort, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
