/*
 * Exposes the children of a document card item whose root is a CardView: a divider, a view_point
 * view, and TextViews for content, date, document number and title. inflate builds the layout and
 * delegates to bind. bind looks up the six children by ID one after another and wraps them, with
 * the cast root, in an immutable holder. The first missing ID ends the search with a
 * NullPointerException, so later views are not looked up.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class ItemCommonDocBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDocNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewPoint;

  private ItemCommonDocBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvDocNumber,
      @NonNull TextView tvTitle, @NonNull View viewPoint) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDocNumber = tvDocNumber;
    this.tvTitle = tvTitle;
    this.viewPoint = viewPoint;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_doc, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true. Until this point the parent was
      // used only for layout parameters during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonDocBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View divider;
      // divider and view_point are typed as plain View, so any widget class in the layout
      // satisfies them. Only their presence is checked.
      id = R.id.divider;
      divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      TextView tvContent;
      id = R.id.tv_content;
      tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      TextView tvDate;
      id = R.id.tv_date;
      tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      TextView tvDocNumber;
      id = R.id.tv_doc_number;
      tvDocNumber = rootView.findViewById(id);
      if (tvDocNumber == null) {
        break missingId;
      }

      TextView tvTitle;
      id = R.id.tv_title;
      tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      View viewPoint;
      id = R.id.view_point;
      viewPoint = rootView.findViewById(id);
      if (viewPoint == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type throws ClassCastException here, after all
      // six lookups pass.
      return new ItemCommonDocBinding((CardView) rootView, divider, tvContent, tvDate, tvDocNumber,
          tvTitle, viewPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
