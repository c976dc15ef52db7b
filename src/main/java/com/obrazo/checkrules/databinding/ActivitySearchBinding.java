/*
 * Binds the nine required views of the activity_search layout to final fields over a LinearLayout
 * root; among them are a FragmentContainerView, an EditText, a FlowLayout and a ConstraintLayout.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks up each id in a
 * fixed order, starting with an id from the com.brivilin.ultra library's R class and then moving
 * to the app's own ids. Only when all nine lookups succeed does bind call the private constructor;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;
import com.brivilin.ultra.custom.flow_layout.FlowLayout;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The exact view passed to bind, narrowed to LinearLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FlowLayout flSearchRecord;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final ImageButton ibDeleteRecord;

  /**
   * Declared as ConstraintLayout, so the layout's ll_record view must be a ConstraintLayout or the
   * typed findViewById assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llRecord;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchRecordTitle;

  /**
   * Private, so the only way to get an instance is bind, which has checked every argument for null
   * beforehand.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView container, @NonNull EditText etContent,
      @NonNull FlowLayout flSearchRecord, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibClear, @NonNull ImageButton ibDeleteRecord,
      @NonNull ConstraintLayout llRecord, @NonNull TextView tvSearch,
      @NonNull TextView tvSearchRecordTitle) {
    this.rootView = rootView;
    this.container = container;
    this.etContent = etContent;
    this.flSearchRecord = flSearchRecord;
    this.ibBack = ibBack;
    this.ibClear = ibClear;
    this.ibDeleteRecord = ibDeleteRecord;
    this.llRecord = llRecord;
    this.tvSearch = tvSearch;
    this.tvSearchRecordTitle = tvSearchRecordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, which keeps the returned view as the
    // layout root; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the first view not found.
    int id;
    missingId: {
      // This id comes from com.brivilin.ultra.R, not the app's R. The layout's container must carry
      // that id, or binding stops here.
      id = com.brivilin.ultra.R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_search_record;
      FlowLayout flSearchRecord = rootView.findViewById(id);
      if (flSearchRecord == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_clear;
      ImageButton ibClear = rootView.findViewById(id);
      if (ibClear == null) {
        break missingId;
      }

      id = R.id.ib_delete_record;
      ImageButton ibDeleteRecord = rootView.findViewById(id);
      if (ibDeleteRecord == null) {
        break missingId;
      }

      id = R.id.ll_record;
      ConstraintLayout llRecord = rootView.findViewById(id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_record_title;
      TextView tvSearchRecordTitle = rootView.findViewById(id);
      if (tvSearchRecordTitle == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, container, etContent, flSearchRecord,
          ibBack, ibClear, ibDeleteRecord, llRecord, tvSearch, tvSearchRecordTitle);
    }
    // Resolves whichever id failed, including the library id used for container, through the
    // root's Resources to build a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
