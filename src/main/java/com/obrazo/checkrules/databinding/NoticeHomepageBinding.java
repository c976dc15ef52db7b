/*
 * Binds the notice_homepage layout, whose root view is itself the notice TextView, so getRoot()
 * and tvNotice return the same object. Both inflate overloads end in bind, which does the casting.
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

public final class NoticeHomepageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNotice;

  private NoticeHomepageBinding(@NonNull TextView rootView, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated view rather than the
    // parent. Attaching is done separately below, only when requested.
    View root = inflater.inflate(R.layout.notice_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeHomepageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done here: the root is cast directly, so a root of any other type throws
    // ClassCastException.
    TextView tvNotice = (TextView) rootView;

    return new NoticeHomepageBinding((TextView) rootView, tvNotice);
  }
}
