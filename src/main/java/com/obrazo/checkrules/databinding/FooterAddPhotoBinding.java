/*
 * Binds a footer layout whose root is itself a Fresco SimpleDraweeView. bind casts that root and
 * stores it twice: as the private root returned by getRoot and as the public sdvPhoto field.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrazo.checkrules.R;

public final class FooterAddPhotoBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView sdvPhoto;

  private FooterAddPhotoBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView sdvPhoto) {
    this.rootView = rootView;
    this.sdvPhoto = sdvPhoto;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.footer_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterAddPhotoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here; sdvPhoto is the root view itself. Both fields therefore point
    // to the same object, and changes made through either affect the one view.
    SimpleDraweeView sdvPhoto = (SimpleDraweeView) rootView;

    return new FooterAddPhotoBinding((SimpleDraweeView) rootView, sdvPhoto);
  }
}
