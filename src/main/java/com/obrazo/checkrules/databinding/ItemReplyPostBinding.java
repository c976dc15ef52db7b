/*
 * Wraps the item_reply_post layout: a ConstraintLayout root with a nested post container, an
 * avatar image, name and date texts, and an expandable reply body. inflate produces the root and
 * passes it to bind, which resolves the five children in a fixed order and stops at the first
 * missing one, so a binding is built only when all are present.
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

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrazo.checkrules.R;

public final class ItemReplyPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPost;

  @NonNull
  public final SimpleDraweeView sdvRelyAvatar;

  @NonNull
  public final TextView tvRelyDate;

  @NonNull
  public final TextView tvRelyName;

  @NonNull
  public final ExpandableTextView tvReplyContent;

  private ItemReplyPostBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPost,
      @NonNull SimpleDraweeView sdvRelyAvatar, @NonNull TextView tvRelyDate,
      @NonNull TextView tvRelyName, @NonNull ExpandableTextView tvReplyContent) {
    this.rootView = rootView;
    this.clPost = clPost;
    this.sdvRelyAvatar = sdvRelyAvatar;
    this.tvRelyDate = tvRelyDate;
    this.tvRelyName = tvRelyName;
    this.tvReplyContent = tvReplyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and adding happens below, so the root, not the
    // parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_reply_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyPostBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so if both sdv_rely_avatar and tv_rely_name are absent,
    // the error names sdv_rely_avatar, the first one checked.
    missingId: {
      id = R.id.cl_post;
      // findViewById searches the root and its descendants, and its generic result is cast to the
      // local's declared type, so a view of the wrong class fails with ClassCastException rather
      // than the missing-view error.
      ConstraintLayout clPost = rootView.findViewById(id);
      if (clPost == null) {
        break missingId;
      }

      id = R.id.sdv_rely_avatar;
      SimpleDraweeView sdvRelyAvatar = rootView.findViewById(id);
      if (sdvRelyAvatar == null) {
        break missingId;
      }

      id = R.id.tv_rely_date;
      TextView tvRelyDate = rootView.findViewById(id);
      if (tvRelyDate == null) {
        break missingId;
      }

      id = R.id.tv_rely_name;
      TextView tvRelyName = rootView.findViewById(id);
      if (tvRelyName == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      ExpandableTextView tvReplyContent = rootView.findViewById(id);
      if (tvReplyContent == null) {
        break missingId;
      }

      // The root cast assumes the top element of item_reply_post is a ConstraintLayout.
      return new ItemReplyPostBinding((ConstraintLayout) rootView, clPost, sdvRelyAvatar,
          tvRelyDate, tvRelyName, tvReplyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
