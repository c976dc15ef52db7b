/*
 * Inflates or binds the dialog_sort layout and exposes a cancel text view and four sort-option
 * text views under a LinearLayout root. Both inflate overloads end in bind, which looks up the
 * five views in field order and throws a NullPointerException naming the first that is absent, so
 * a returned binding has every view non-null.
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

public final class DialogSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSortByFileName;

  @NonNull
  public final TextView tvSortByIssueTime;

  @NonNull
  public final TextView tvSortByRevisionTime;

  @NonNull
  public final TextView tvSortDefault;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private DialogSortBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvSortByFileName, @NonNull TextView tvSortByIssueTime,
      @NonNull TextView tvSortByRevisionTime, @NonNull TextView tvSortDefault) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSortByFileName = tvSortByFileName;
    this.tvSortByIssueTime = tvSortByIssueTime;
    this.tvSortByRevisionTime = tvSortByRevisionTime;
    this.tvSortDefault = tvSortDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; addView attaches it only when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // After a break, id is the last id tried; e.g. with tv_cancel and tv_sort_by_file_name found
    // but tv_sort_by_issue_time null, the message names R.id.tv_sort_by_issue_time.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sort_by_file_name;
      TextView tvSortByFileName = rootView.findViewById(id);
      if (tvSortByFileName == null) {
        break missingId;
      }

      id = R.id.tv_sort_by_issue_time;
      TextView tvSortByIssueTime = rootView.findViewById(id);
      if (tvSortByIssueTime == null) {
        break missingId;
      }

      id = R.id.tv_sort_by_revision_time;
      TextView tvSortByRevisionTime = rootView.findViewById(id);
      if (tvSortByRevisionTime == null) {
        break missingId;
      }

      id = R.id.tv_sort_default;
      TextView tvSortDefault = rootView.findViewById(id);
      if (tvSortDefault == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound root is not a LinearLayout.
      return new DialogSortBinding((LinearLayout) rootView, tvCancel, tvSortByFileName,
          tvSortByIssueTime, tvSortByRevisionTime, tvSortDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
