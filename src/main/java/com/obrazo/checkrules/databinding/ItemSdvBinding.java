/*
 * Wraps the item_sdv layout, a FrameLayout stacking an image view and a count TextView. inflate
 * creates the root, and bind pulls both children out by id, throwing with the missing id's
 * resource name if either lookup returns null.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrazo.checkrules.R;

public final class ItemSdvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvPhoto;

  @NonNull
  public final TextView tvCount;

  private ItemSdvBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView sdvPhoto,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.sdvPhoto = sdvPhoto;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the returned view is the inflated root; the manual addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sdv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSdvBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // sdv_photo is checked before tv_count, so when both are missing only sdv_photo is named.
    missingId: {
      id = R.id.sdv_photo;
      SimpleDraweeView sdvPhoto = rootView.findViewById(id);
      if (sdvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view whose root is a different type fails
      // here even if both ids exist.
      return new ItemSdvBinding((FrameLayout) rootView, sdvPhoto, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
