/*
 * Binds the header_chosen_regulation layout: under a LinearLayout root it resolves a plain View
 * divider, a RecyclerView and two text views. bind looks them up in the order divider,
 * rv_chosen_field, tv_chosen_title, tv_done, returns a binding once all four exist, and otherwise
 * throws naming the first missing one.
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

public final class HeaderChosenRegulationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Only the reference is held; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvChosenField;

  @NonNull
  public final TextView tvChosenTitle;

  @NonNull
  public final TextView tvDone;

  private HeaderChosenRegulationBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull RecyclerView rvChosenField, @NonNull TextView tvChosenTitle,
      @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.divider = divider;
    this.rvChosenField = rvChosenField;
    this.tvChosenTitle = tvChosenTitle;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderChosenRegulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderChosenRegulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false plus the manual addView keeps the bound root equal to this
    // header's own LinearLayout.
    View root = inflater.inflate(R.layout.header_chosen_regulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderChosenRegulationBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      // If both divider and tv_done are missing, the exception names divider, since it is checked
      // first.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_chosen_field;
      RecyclerView rvChosenField = rootView.findViewById(id);
      if (rvChosenField == null) {
        break missingId;
      }

      id = R.id.tv_chosen_title;
      TextView tvChosenTitle = rootView.findViewById(id);
      if (tvChosenTitle == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      return new HeaderChosenRegulationBinding((LinearLayout) rootView, divider, rvChosenField,
          tvChosenTitle, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
