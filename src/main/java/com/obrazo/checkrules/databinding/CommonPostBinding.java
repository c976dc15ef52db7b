/*
 * Gives typed access to seven views of R.layout.common_post: a FrameLayout, a RecyclerView, a
 * SimpleDraweeView, a WrapContentDraweeView, an ExpandableTextView and two TextViews. Unlike the
 * other bindings, the root is a caller-supplied container. inflate puts the layout's content into
 * a required parent and then binds that parent, so getRoot returns the parent. bind throws on the
 * first id it cannot find.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrazo.checkrules.R;
import com.brivilin.ultra.custom.WrapContentDraweeView;

public final class CommonPostBinding implements ViewBinding {
  /**
   * Plain View rather than a layout class, because bind never casts it and accepts whatever
   * container holds the seven views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flPhotos;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final WrapContentDraweeView sdvPhoto;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private CommonPostBinding(@NonNull View rootView, @NonNull FrameLayout flPhotos,
      @NonNull RecyclerView rvPhotos, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull WrapContentDraweeView sdvPhoto, @NonNull ExpandableTextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flPhotos = flPhotos;
    this.rvPhotos = rvPhotos;
    this.sdvAvatar = sdvAvatar;
    this.sdvPhoto = sdvPhoto;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPostBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into parent, so a null parent is rejected at once with a message
    // naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate with a non-null root attaches the inflated views to parent, and
    // its return value is ignored. Binding parent then lets findViewById reach them. Calling this
    // twice on one parent adds the content twice, and the fields refer to whichever copy each
    // lookup finds.
    inflater.inflate(R.layout.common_post, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonPostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, leaving that id in place for the
      // error message.
      id = R.id.fl_photos;
      FrameLayout flPhotos = rootView.findViewById(id);
      if (flPhotos == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = rootView.findViewById(id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_photo;
      WrapContentDraweeView sdvPhoto = rootView.findViewById(id);
      if (sdvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is passed through uncast, so bind works on any View whose subtree contains all
      // seven ids, even if it holds other content.
      return new CommonPostBinding(rootView, flPhotos, rvPhotos, sdvAvatar, sdvPhoto, tvContent,
          tvDate, tvName);
    }
    // For example, if sdv_photo is absent, the first three lookups succeed and the message names
    // R.id.sdv_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
