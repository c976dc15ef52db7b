/*
 * Wraps the item_sub_comment layout, a ConstraintLayout with an avatar image and TextViews for
 * name, date, content and a reply action. inflate creates the root and bind resolves the five
 * children in turn; the first null lookup aborts with that id's name, so every field of a returned
 * binding is non-null.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrazo.checkrules.R;

public final class ItemSubCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  private ItemSubCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout params declared on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the root; addView then attaches it, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_sub_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubCommentBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Order is sdv_avatar, tv_content, tv_date, tv_name, tv_reply; a layout lacking both tv_name
    // and tv_reply reports tv_name, since the block exits at the first failure.
    missingId: {
      id = R.id.sdv_avatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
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

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      // All five lookups have succeeded to get here; the root cast needs a ConstraintLayout.
      return new ItemSubCommentBinding((ConstraintLayout) rootView, sdvAvatar, tvContent, tvDate,
          tvName, tvReply);
    }
    // Reached only from a break, where id holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
