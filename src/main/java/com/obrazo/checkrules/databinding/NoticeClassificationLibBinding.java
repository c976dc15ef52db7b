/*
 * Wraps the notice_classification_lib layout, a single TextView root with no other fields, reached
 * through getRoot. inflate creates it, and bind null-checks and casts it.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class NoticeClassificationLibBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private NoticeClassificationLibBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeClassificationLibBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the layout params declared on the root unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeClassificationLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the root; the manual addView throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.notice_classification_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeClassificationLibBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails this cast with ClassCastException.
    return new NoticeClassificationLibBinding((TextView) rootView);
  }
}
