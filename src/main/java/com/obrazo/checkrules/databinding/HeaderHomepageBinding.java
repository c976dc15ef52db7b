/*
 * Binds the header_homepage layout: a LinearLayout root holding a RecyclerView and a see-more text
 * view. Callers inflate it, optionally attaching it to a parent, and read the two final fields;
 * bind refuses to build the binding unless both ids resolve, checking rv_new_regulation before
 * tv_see_more.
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

public final class HeaderHomepageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is stored; this binding sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView rvNewRegulation;

  @NonNull
  public final TextView tvSeeMore;

  private HeaderHomepageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvNewRegulation, @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.rvNewRegulation = rvNewRegulation;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below so that the returned binding always wraps this
    // layout's root.
    View root = inflater.inflate(R.layout.header_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomepageBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.rv_new_regulation;
      RecyclerView rvNewRegulation = rootView.findViewById(id);
      if (rvNewRegulation == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      TextView tvSeeMore = rootView.findViewById(id);
      if (tvSeeMore == null) {
        break missingId;
      }

      // The LinearLayout cast fails if the header's root type in the layout changes.
      return new HeaderHomepageBinding((LinearLayout) rootView, rvNewRegulation, tvSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
