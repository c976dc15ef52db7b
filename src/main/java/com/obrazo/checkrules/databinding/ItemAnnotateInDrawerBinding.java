/*
 * Holds typed references to the four TextViews of a list item layout rooted in a ConstraintLayout.
 * The three-argument inflate builds the layout, optionally attaches it, and hands its root to
 * bind. bind finds each TextView by ID in a fixed order and either returns a binding holding all
 * of them or throws an exception naming the first one missing.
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

public final class ItemAnnotateInDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAnnotation;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDelete;

  private ItemAnnotateInDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAnnotation, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.tvAnnotation = tvAnnotation;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnotateInDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnotateInDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root gets layout parameters suited to it.
    // Attaching is left to the explicit addView, so the returned root is the item itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_annotate_in_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnotateInDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_annotation;
      TextView tvAnnotation = rootView.findViewById(id);
      if (tvAnnotation == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      return new ItemAnnotateInDrawerBinding((ConstraintLayout) rootView, tvAnnotation, tvContent,
          tvDate, tvDelete);
    }
    // Reached only when a lookup returned null, and id still holds that lookup's ID. If tv_content
    // and tv_date were both absent, the message would name tv_content, which getResourceName
    // formats as package:id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
