/*
 * Binds the classification details layout: a ConstraintLayout holding a divider, a MagicIndicator,
 * an included title bar wrapped by CommonTitleBarCleanBinding, and a ViewPager. inflate creates
 * the tree without attaching it, adds it to the parent only on request, then calls bind. bind
 * resolves the four children in a fixed order and wraps the title bar in its nested binding. It
 * throws with the resource name of the first child it cannot find.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrazo.checkrules.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityClassificationDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind checks only that it exists and applies no narrower type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final CommonTitleBarCleanBinding titleBar;

  @NonNull
  public final ViewPager vpContent;

  private ActivityClassificationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull MagicIndicator tab,
      @NonNull CommonTitleBarCleanBinding titleBar, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.tab = tab;
    this.titleBar = titleBar;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_classification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassificationDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order divider, tab, title bar, vp_content. If both tab and vp_content are
    // absent, the message names tab because it is checked first.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tab;
      MagicIndicator tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built before vp_content is looked up, so it is created even when
      // that later lookup fails and the method then throws.
      CommonTitleBarCleanBinding binding_titleBar = CommonTitleBarCleanBinding.bind(titleBar);

      id = R.id.vp_content;
      ViewPager vpContent = rootView.findViewById(R.id.vp_content);
      if (vpContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityClassificationDetailsBinding((ConstraintLayout) rootView, divider, tab,
          binding_titleBar, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
