/*
 * Binds the activity_two_level_config layout: two RecyclerViews and an included title bar under a
 * LinearLayout root. bind finds the RecyclerViews directly, then finds the title bar's root as a
 * plain View and hands it to CommonTitleBarBinding.bind. The nested binding is therefore built
 * before this one.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class ActivityTwoLevelConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final RecyclerView rvParent;

  /**
   * Holds a nested binding object built from the title_bar view, rather than the view itself.
   */
  @NonNull
  public final CommonTitleBarBinding titleBar;

  private ActivityTwoLevelConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvChild, @NonNull RecyclerView rvParent,
      @NonNull CommonTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.rvChild = rvChild;
    this.rvParent = rvParent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwoLevelConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwoLevelConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_two_level_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwoLevelConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_child;
      RecyclerView rvChild = rootView.findViewById(id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.rv_parent;
      RecyclerView rvParent = rootView.findViewById(id);
      if (rvParent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Typed as View because it is passed on to CommonTitleBarBinding.bind rather than used
      // directly.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here. It leaves this method without
      // reaching the throw below.
      CommonTitleBarBinding binding_titleBar = CommonTitleBarBinding.bind(titleBar);

      return new ActivityTwoLevelConfigBinding((LinearLayout) rootView, rvChild, rvParent,
          binding_titleBar);
    }
    // Reached only when rv_child, rv_parent or title_bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
