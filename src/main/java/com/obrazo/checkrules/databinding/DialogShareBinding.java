/*
 * Inflates or binds the dialog_share layout and exposes a cancel text view and five share-target
 * text views under a LinearLayout root. bind looks up all six in field order and returns a binding
 * only when every one is found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvQzone;

  @NonNull
  public final TextView tvSinaWeibo;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWechatMoments;

  /**
   * Private; only bind creates instances, so every field is non-null.
   */
  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvQq, @NonNull TextView tvQzone, @NonNull TextView tvSinaWeibo,
      @NonNull TextView tvWechat, @NonNull TextView tvWechatMoments) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvQq = tvQq;
    this.tvQzone = tvQzone;
    this.tvSinaWeibo = tvSinaWeibo;
    this.tvWechat = tvWechat;
    this.tvWechatMoments = tvWechatMoments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than parent; parent is used
    // only for layout params, then attached by addView if asked.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups stop at the first null; e.g. if tv_qzone and tv_wechat are both absent, id is
    // R.id.tv_qzone when the break runs and only that name is reported.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_qzone;
      TextView tvQzone = rootView.findViewById(id);
      if (tvQzone == null) {
        break missingId;
      }

      id = R.id.tv_sina_weibo;
      TextView tvSinaWeibo = rootView.findViewById(id);
      if (tvSinaWeibo == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat_moments;
      TextView tvWechatMoments = rootView.findViewById(id);
      if (tvWechatMoments == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new DialogShareBinding((LinearLayout) rootView, tvCancel, tvQq, tvQzone, tvSinaWeibo,
          tvWechat, tvWechatMoments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
