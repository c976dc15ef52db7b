/*
 * Gives typed, non-null access to the FrameLayout root of the activity_main layout and to fourteen
 * views inside it, so callers never call findViewById themselves. Both inflate overloads build the
 * view tree with LayoutInflater and pass its root to bind. bind looks up each view by id in a
 * fixed order and hands the results to the private constructor. bind can also be called directly
 * on a tree that was inflated elsewhere. The object holds only final references into that one
 * tree, so it carries no state of its own beyond those views.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obrazo.checkrules.R;

import pw.xiaohaozi.bubbleview.BubbleView;

/**
 * Every public field is final and set once by bind, so a binding never switches to another tree; a
 * re-inflated layout needs a new instance.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the layout's root with its concrete
   * FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BubbleView bvHello;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final FrameLayout flCount;

  @NonNull
  public final ImageButton ibVoice;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RadioButton rbCommunity;

  @NonNull
  public final RadioButton rbHomepage;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioButton rbRegulation;

  @NonNull
  public final RadioGroup rgNavigation;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final CardView robot;

  @NonNull
  public final TextView tvUnreadMessagesCount;

  /**
   * Private, so a binding can only come from bind, which passes views already checked for null and
   * found in the same tree.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull BubbleView bvHello,
      @NonNull FragmentContainerView container, @NonNull FrameLayout flCount,
      @NonNull ImageButton ibVoice, @NonNull Space leftSpace,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull RadioButton rbCommunity,
      @NonNull RadioButton rbHomepage, @NonNull RadioButton rbMine,
      @NonNull RadioButton rbRegulation, @NonNull RadioGroup rgNavigation,
      @NonNull Space rightSpace, @NonNull CardView robot, @NonNull TextView tvUnreadMessagesCount) {
    this.rootView = rootView;
    this.bvHello = bvHello;
    this.container = container;
    this.flCount = flCount;
    this.ibVoice = ibVoice;
    this.leftSpace = leftSpace;
    this.lottieAnimationView = lottieAnimationView;
    this.rbCommunity = rbCommunity;
    this.rbHomepage = rbHomepage;
    this.rbMine = rbMine;
    this.rbRegulation = rbRegulation;
    this.rgNavigation = rgNavigation;
    this.rightSpace = rightSpace;
    this.robot = robot;
    this.tvUnreadMessagesCount = tvUnreadMessagesCount;
  }

  /**
   * Returns the same FrameLayout that bind received, typed so that callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no container to resolve
   * against; use the three-argument overload when the root will sit in a known ViewGroup.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params for the root.
    // attachToRoot stays false so inflate returns the new root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Adding the root here, rather than through inflate, keeps root pointing at the layout's root.
    // parent is dereferenced, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants. For example, if bvHello and container are
   * found but fl_count is not, id still holds R.id.fl_count at the break, the later ids are never
   * searched, and the exception names fl_count.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.bvHello;
      BubbleView bvHello = rootView.findViewById(id);
      if (bvHello == null) {
        break missingId;
      }

      // This id comes from com.brivilin.ultra.R, not the app's R. Renaming it there breaks this
      // lookup even if activity_main is unchanged.
      id = com.brivilin.ultra.R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_count;
      FrameLayout flCount = rootView.findViewById(id);
      if (flCount == null) {
        break missingId;
      }

      id = R.id.ibVoice;
      ImageButton ibVoice = rootView.findViewById(id);
      if (ibVoice == null) {
        break missingId;
      }

      id = R.id.left_space;
      Space leftSpace = rootView.findViewById(id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = rootView.findViewById(id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.rb_community;
      RadioButton rbCommunity = rootView.findViewById(id);
      if (rbCommunity == null) {
        break missingId;
      }

      id = R.id.rbHomepage;
      RadioButton rbHomepage = rootView.findViewById(id);
      if (rbHomepage == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton rbMine = rootView.findViewById(id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.rb_regulation;
      RadioButton rbRegulation = rootView.findViewById(id);
      if (rbRegulation == null) {
        break missingId;
      }

      id = R.id.rgNavigation;
      RadioGroup rgNavigation = rootView.findViewById(id);
      if (rgNavigation == null) {
        break missingId;
      }

      id = R.id.right_space;
      Space rightSpace = rootView.findViewById(id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.robot;
      CardView robot = rootView.findViewById(id);
      if (robot == null) {
        break missingId;
      }

      id = R.id.tvUnreadMessagesCount;
      TextView tvUnreadMessagesCount = rootView.findViewById(id);
      if (tvUnreadMessagesCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityMainBinding((FrameLayout) rootView, bvHello, container, flCount, ibVoice,
          leftSpace, lottieAnimationView, rbCommunity, rbHomepage, rbMine, rbRegulation, rgNavigation,
          rightSpace, robot, tvUnreadMessagesCount);
    }
    // Reached only through a break, so id is the first absent view's id; getResourceName turns it
    // into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
