/*
 * Gives typed access to a photo item rooted in a FrameLayout, with a remove ImageButton and a
 * SimpleDraweeView for the image. inflate creates the view tree from its layout and delegates to
 * bind. bind resolves both children by ID before building the holder, so a returned binding always
 * has both fields non-null.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrazo.checkrules.R;

public final class ItemChosenPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton ibRemove;

  @NonNull
  public final SimpleDraweeView sdvPhoto;

  private ItemChosenPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageButton ibRemove,
      @NonNull SimpleDraweeView sdvPhoto) {
    this.rootView = rootView;
    this.ibRemove = ibRemove;
    this.sdvPhoto = sdvPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChosenPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChosenPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the item root, which bind requires
    // to be a FrameLayout.
    View root = inflater.inflate(R.layout.item_chosen_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChosenPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ib_remove is checked before sdv_photo, so when both are absent the exception names
      // ib_remove.
      id = R.id.ib_remove;
      ImageButton ibRemove = rootView.findViewById(id);
      if (ibRemove == null) {
        break missingId;
      }

      id = R.id.sdv_photo;
      SimpleDraweeView sdvPhoto = rootView.findViewById(id);
      if (sdvPhoto == null) {
        break missingId;
      }

      // Both lookups must succeed before the root is cast to FrameLayout. A root of another type
      // throws ClassCastException here.
      return new ItemChosenPhotoBinding((FrameLayout) rootView, ibRemove, sdvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
