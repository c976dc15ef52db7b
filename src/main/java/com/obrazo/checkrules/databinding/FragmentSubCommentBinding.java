/*
 * Binds the fragment_sub_comment layout: a LinearLayout root and one FrameLayout found under the
 * camel-case id flComment. Callers get both through final fields after bind confirms the container
 * exists.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class FragmentSubCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id is flComment, unlike the snake-case ids used in the other layouts here, so the layout
   * must keep this exact id for the lookup to succeed.
   */
  @NonNull
  public final FrameLayout flComment;

  private FragmentSubCommentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flComment) {
    this.rootView = rootView;
    this.flComment = flComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used during inflation; attaching happens below when
    // asked.
    View root = inflater.inflate(R.layout.fragment_sub_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubCommentBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.flComment;
      FrameLayout flComment = rootView.findViewById(id);
      if (flComment == null) {
        break missingId;
      }

      return new FragmentSubCommentBinding((LinearLayout) rootView, flComment);
    }
    // A missing flComment ends up here, producing the message with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
