/*
 * Holds typed references to the views of the activity_search_post layout: a LinearLayout root, a
 * fragment container, a text field, two image buttons and a text view. Both inflate overloads
 * inflate the layout and hand its root to bind, which looks up each child by id and only then
 * builds the instance through the private constructor. Every field is final and set once, so a
 * binding either has all five views or is never created. A missing view ends in a
 * NullPointerException naming its resource.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class ActivitySearchPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final TextView tvSearch;

  private ActivitySearchPostBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView container, @NonNull EditText etContent,
      @NonNull ImageButton ibBack, @NonNull ImageButton ibClear, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.container = container;
    this.etContent = etContent;
    this.ibBack = ibBack;
    this.ibClear = ibClear;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so the root receives layout parameters from it. Attaching
    // is done by hand below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPostBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves id holding the
    // first missing view's id, and the code after the block reports that one.
    missingId: {
      // The container id comes from com.brivilin.ultra.R, not this app's R, so the layout must use
      // that id.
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

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, even after every lookup succeeded.
      return new ActivitySearchPostBinding((LinearLayout) rootView, container, etContent, ibBack,
          ibClear, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
