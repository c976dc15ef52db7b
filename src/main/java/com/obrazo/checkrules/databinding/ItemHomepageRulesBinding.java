/*
 * Holds typed references to the five views of a regulation row. inflate inflates the layout and
 * always passes the result to bind. bind looks each view up by id in a fixed order, then either
 * builds the binding or throws an exception naming the first missing id. bind casts the root to
 * LinearLayout, so the layout's root must be one.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

/**
 * Binding for item_homepage_rules, the regulation row: a LinearLayout root with the type icon, a
 * point shown in its place, title, document number and date.
 */
public final class ItemHomepageRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDocNumber;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewPoint;

  private ItemHomepageRulesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvDocNumber, @NonNull TextView tvIcon, @NonNull TextView tvTitle,
      @NonNull View viewPoint) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDocNumber = tvDocNumber;
    this.tvIcon = tvIcon;
    this.tvTitle = tvTitle;
    this.viewPoint = viewPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepageRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepageRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand below, so bind
    // always receives the row's root and not the parent.
    View root = inflater.inflate(R.layout.item_homepage_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageRulesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_doc_number;
      TextView tvDocNumber = rootView.findViewById(id);
      if (tvDocNumber == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      TextView tvIcon = rootView.findViewById(id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_point;
      View viewPoint = rootView.findViewById(id);
      if (viewPoint == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new ItemHomepageRulesBinding((LinearLayout) rootView, tvDate, tvDocNumber, tvIcon,
          tvTitle, viewPoint);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
