/*
 * Wraps the activity_message layout: a ConstraintLayout root plus ten views, among them a
 * RadioGroup rgType with three RadioButtons and a FragmentContainerView. inflate builds the tree
 * and defers to bind. bind resolves each id in order and constructs the binding only when all ten
 * are found. Otherwise it throws an exception naming the first absent id. The fields are final
 * references into a single view tree.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class ActivityMessageBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as ConstraintLayout. clTitle is a separate ConstraintLayout
   * found by cl_title, not the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RadioButton rbAllMessage;

  @NonNull
  public final RadioButton rbComment;

  @NonNull
  public final RadioButton rbThumbUp;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private ActivityMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flMask,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageButton ibBack,
      @NonNull ImageView ivArrow, @NonNull RadioButton rbAllMessage, @NonNull RadioButton rbComment,
      @NonNull RadioButton rbThumbUp, @NonNull RadioGroup rgType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.flMask = flMask;
    this.fragmentContainer = fragmentContainer;
    this.ibBack = ibBack;
    this.ivArrow = ivArrow;
    this.rbAllMessage = rbAllMessage;
    this.rbComment = rbComment;
    this.rbThumbUp = rbThumbUp;
    this.rgType = rgType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_* attributes are not resolved against any container.
   */
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root instead of parent; parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null breaks out of the labeled block with id still
   * set to the absent view. For example, a layout lacking both rb_comment and rb_thumb_up fails
   * with a message naming only rb_comment.
   */
  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.flMask;
      FrameLayout flMask = rootView.findViewById(id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rb_all_message;
      RadioButton rbAllMessage = rootView.findViewById(id);
      if (rbAllMessage == null) {
        break missingId;
      }

      id = R.id.rb_comment;
      RadioButton rbComment = rootView.findViewById(id);
      if (rbComment == null) {
        break missingId;
      }

      id = R.id.rb_thumb_up;
      RadioButton rbThumbUp = rootView.findViewById(id);
      if (rbThumbUp == null) {
        break missingId;
      }

      id = R.id.rgType;
      RadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMessageBinding((ConstraintLayout) rootView, clTitle, flMask,
          fragmentContainer, ibBack, ivArrow, rbAllMessage, rbComment, rbThumbUp, rgType, tvTitle);
    }
    // Only a break reaches this point; id holds the missing view, and getResourceName turns it
    // into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
