/*
 * Binds the regulation item fragment layout: a LinearLayout root holding a FragmentContainerView
 * and a RecyclerView of tags. inflate builds the tree from the layout resource and may attach it.
 * bind looks up both children by id and returns them as public final fields, or throws a
 * NullPointerException that names the first absent id.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class FragmentItemRegulationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds a reference to this container view and adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final RecyclerView rvTags;

  private FragmentItemRegulationBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull RecyclerView rvTags) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rvTags = rvTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemRegulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemRegulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. Attaching below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_item_regulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemRegulationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // For example, if fragment_container is present but rv_tags is absent, id is R.id.rv_tags at
      // the break and the message names rv_tags.
      id = R.id.rv_tags;
      RecyclerView rvTags = rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      return new FragmentItemRegulationBinding((LinearLayout) rootView, fragmentContainer, rvTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
