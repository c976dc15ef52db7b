/*
 * Binds the header_blind_box layout, a ConstraintLayout root with a title and a total-amount text
 * view. bind checks tv_title first, then tv_total_amount, and builds the binding only when both
 * exist; otherwise it throws naming the first missing id.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class HeaderBlindBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the id tv_title with HeaderGetBookBinding, but each binding searches only its own root,
   * so the two do not clash.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalAmount;

  private HeaderBlindBoxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBlindBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBlindBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so that bind receives this header's own root.
    View root = inflater.inflate(R.layout.header_blind_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBlindBoxBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when tv_title was found; if this lookup fails, id now holds tv_total_amount
      // for the message.
      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // ClassCastException here if the header's root is not a ConstraintLayout.
      return new HeaderBlindBoxBinding((ConstraintLayout) rootView, tvTitle, tvTotalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
