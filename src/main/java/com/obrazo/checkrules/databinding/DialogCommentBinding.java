/*
 * Inflates or binds the dialog_comment layout: an input field, a close button and two text views
 * under a ConstraintLayout root. bind finds four views by id, in field order, and throws a
 * NullPointerException naming the first that is absent. The rlComment field is not looked up; it
 * is the root view itself, so it and getRoot return the same object.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ConstraintLayout rlComment;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSend;

  /**
   * Private; bind is the only caller, after every lookup has succeeded.
   */
  private DialogCommentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput,
      @NonNull ImageButton ibClose, @NonNull ConstraintLayout rlComment, @NonNull TextView tvCount,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ibClose = ibClose;
    this.rlComment = rlComment;
    this.tvCount = tvCount;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the layout itself; attaching is done by addView only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // On a break, id is the last id assigned; e.g. with et_input and ib_close present but tv_count
    // absent, the message names R.id.tv_count.
    missingId: {
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      // rlComment is the root itself, not a lookup, so it needs no null check and leaves id
      // unchanged; a cast failure here throws ClassCastException, not the missing-view error.
      ConstraintLayout rlComment = (ConstraintLayout) rootView;

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // rootView is cast a second time, so the root and rlComment arguments are the same instance.
      return new DialogCommentBinding((ConstraintLayout) rootView, etInput, ibClose, rlComment,
          tvCount, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
