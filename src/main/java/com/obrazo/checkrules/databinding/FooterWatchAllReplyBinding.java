/*
 * Binds a footer layout made of a single TextView. bind casts the root and exposes it both through
 * getRoot and as the public tvAll field, and inflate builds and may attach it first.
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

public final class FooterWatchAllReplyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAll;

  private FooterWatchAllReplyBinding(@NonNull TextView rootView, @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterWatchAllReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterWatchAllReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params. Adding the root to it happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.footer_watch_all_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterWatchAllReplyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the "all" text itself, so tvAll and rootView are the same object. A root of
    // another type fails this cast with ClassCastException.
    TextView tvAll = (TextView) rootView;

    return new FooterWatchAllReplyBinding((TextView) rootView, tvAll);
  }
}
