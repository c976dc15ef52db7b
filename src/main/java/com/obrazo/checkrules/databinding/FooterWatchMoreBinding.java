/*
 * Binds a footer layout whose FrameLayout root holds three TextViews: collapse, loading and more.
 * inflate creates the tree and may attach it, then calls bind. bind finds the three views by id
 * and exposes them as public final fields for the caller to show or hide.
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

public final class FooterWatchMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCollapse;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvMore;

  private FooterWatchMoreBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCollapse,
      @NonNull TextView tvLoading, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.tvCollapse = tvCollapse;
    this.tvLoading = tvLoading;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterWatchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterWatchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own FrameLayout. The parent only
    // provides layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.footer_watch_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterWatchMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if tv_collapse is found but tv_loading is not, the block exits with id equal to
    // R.id.tv_loading. tv_more is never searched, and the exception message carries the full
    // resource name of tv_loading.
    missingId: {
      id = R.id.tv_collapse;
      TextView tvCollapse = rootView.findViewById(id);
      if (tvCollapse == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The root must also be a FrameLayout
      // or the cast throws ClassCastException.
      return new FooterWatchMoreBinding((FrameLayout) rootView, tvCollapse, tvLoading, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
