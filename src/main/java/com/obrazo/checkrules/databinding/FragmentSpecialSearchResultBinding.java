/*
 * Binds the fragment_special_search_result layout, a FrameLayout root holding one required
 * SlideIndexBar. inflate creates the tree and bind resolves the slide bar by id, throwing a
 * NullPointerException that names the id when the bar is absent.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;
import com.obrazo.checkrules.custom.slide_index_bar.SlideIndexBar;

public final class FragmentSpecialSearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A custom index bar from this app's custom package; the binding only stores the reference and
   * does not configure it.
   */
  @NonNull
  public final SlideIndexBar slideBar;

  private FragmentSpecialSearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull SlideIndexBar slideBar) {
    this.rootView = rootView;
    this.slideBar = slideBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the FrameLayout itself, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.fragment_special_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialSearchResultBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.slide_bar;
      SlideIndexBar slideBar = rootView.findViewById(id);
      if (slideBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast even though the slide bar
      // was found.
      return new FragmentSpecialSearchResultBinding((FrameLayout) rootView, slideBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
