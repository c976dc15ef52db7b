/*
 * Holds references to the seven child views of a comment item rooted in a ConstraintLayout. These
 * are a divider, a nested RecyclerView, a SimpleDraweeView avatar, an ExpandableTextView body, and
 * TextViews for date, name and reply. inflate builds the views from the layout and passes the root
 * to bind, which resolves each child by ID in the order the fields are declared. A binding is
 * built only once every lookup has succeeded, so its public fields are never null; otherwise a
 * NullPointerException names the first absent ID.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrazo.checkrules.R;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvSubComment;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  private ItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RecyclerView rvSubComment, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull ExpandableTextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.divider = divider;
    this.rvSubComment = rvSubComment;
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
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the comment root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so on a break it identifies the view that failed rather
    // than the last one found.
    int id;
    missingId: {
      View divider;
      id = R.id.divider;
      divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      RecyclerView rvSubComment;
      id = R.id.rv_sub_comment;
      rvSubComment = rootView.findViewById(id);
      if (rvSubComment == null) {
        break missingId;
      }

      SimpleDraweeView sdvAvatar;
      id = R.id.sdv_avatar;
      sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      ExpandableTextView tvContent;
      id = R.id.tv_content;
      // The lookup is typed as ExpandableTextView, so the tv_content view in the layout must be
      // that class or a subclass. Otherwise the assignment throws ClassCastException.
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

      TextView tvName;
      id = R.id.tv_name;
      tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      TextView tvReply;
      id = R.id.tv_reply;
      tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two TextViews would still
      // compile but bind the wrong views to the fields.
      return new ItemCommentBinding((ConstraintLayout) rootView, divider, rvSubComment, sdvAvatar,
          tvContent, tvDate, tvName, tvReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
