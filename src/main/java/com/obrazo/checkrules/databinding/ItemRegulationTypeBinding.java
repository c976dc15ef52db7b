/*
 * Wraps the item_regulation_type layout: a LinearLayout root holding a title TextView and a
 * RecyclerView of tips. inflate creates the root and hands it to bind, which looks up both
 * children and throws if either is absent, so a returned binding always has every field set.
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

public final class ItemRegulationTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTips;

  @NonNull
  public final TextView tvTitle;

  private ItemRegulationTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvTips = rvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegulationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout params declared on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegulationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the call returns the root rather than the parent; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_regulation_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegulationTypeBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Breaking out of the labelled block skips the return and lands on the error path, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.rv_tips;
      RecyclerView rvTips = rootView.findViewById(id);
      if (rvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRegulationTypeBinding((LinearLayout) rootView, rvTips, tvTitle);
    }
    // getResourceName yields the full package:type/entry name, so a missing tv_title reports a
    // name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
