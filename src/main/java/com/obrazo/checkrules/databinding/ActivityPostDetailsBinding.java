/*
 * Binds the views of the activity_post_details layout to typed fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up the fifteen required child views by id in a fixed order and builds the holder through
 * the private constructor only if all are found. The root must be a CoordinatorLayout, and after
 * construction the instance just hands out the same view references.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.obrazo.checkrules.R;

public final class ActivityPostDetailsBinding implements ViewBinding {
  /**
   * Root of the hierarchy, exposed only through getRoot; it is the very view that was handed to
   * bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivThumbUp;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llThumbUp;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View space;

  @NonNull
  public final TextView tvAllComment;

  @NonNull
  public final TextView tvBottomCollectionCount;

  @NonNull
  public final TextView tvBottomCommentCount;

  @NonNull
  public final TextView tvBottomThumbsUpCount;

  @NonNull
  public final TextView tvComment;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself only stores references.
   */
  private ActivityPostDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout clBottomBar,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView ivCollect,
      @NonNull ImageView ivThumbUp, @NonNull LinearLayout llCollection,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llThumbUp,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull View space, @NonNull TextView tvAllComment,
      @NonNull TextView tvBottomCollectionCount, @NonNull TextView tvBottomCommentCount,
      @NonNull TextView tvBottomThumbsUpCount, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clBottomBar = clBottomBar;
    this.fragmentContainer = fragmentContainer;
    this.ivCollect = ivCollect;
    this.ivThumbUp = ivThumbUp;
    this.llCollection = llCollection;
    this.llComment = llComment;
    this.llThumbUp = llThumbUp;
    this.refreshLayout = refreshLayout;
    this.space = space;
    this.tvAllComment = tvAllComment;
    this.tvBottomCollectionCount = tvBottomCollectionCount;
    this.tvBottomCommentCount = tvBottomCommentCount;
    this.tvBottomThumbsUpCount = tvBottomThumbsUpCount;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root instead of
    // parent, while a non-null parent still supplies layout params; the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_post_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostDetailsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a break leaves the id of the first missing view here for the
    // error message.
    int id;
    // Labeled block used as a single exit: any missing view breaks out to the throw below, and
    // only the path where every view was found returns from inside it.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = rootView.findViewById(id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_thumb_up;
      ImageView ivThumbUp = rootView.findViewById(id);
      if (ivThumbUp == null) {
        break missingId;
      }

      id = R.id.ll_collection;
      LinearLayout llCollection = rootView.findViewById(id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_thumb_up;
      LinearLayout llThumbUp = rootView.findViewById(id);
      if (llThumbUp == null) {
        break missingId;
      }

      // This id is taken from cn.finalteam.rxgalleryfinal.R rather than the app's R, so the
      // layout's swipe layout must carry that library's id for this lookup to succeed.
      id = cn.finalteam.rxgalleryfinal.R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_all_comment;
      TextView tvAllComment = rootView.findViewById(id);
      if (tvAllComment == null) {
        break missingId;
      }

      id = R.id.tv_bottom_collection_count;
      TextView tvBottomCollectionCount = rootView.findViewById(id);
      if (tvBottomCollectionCount == null) {
        break missingId;
      }

      id = R.id.tv_bottom_comment_count;
      TextView tvBottomCommentCount = rootView.findViewById(id);
      if (tvBottomCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_bottom_thumbs_up_count;
      TextView tvBottomThumbsUpCount = rootView.findViewById(id);
      if (tvBottomThumbsUpCount == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CoordinatorLayout, even when
      // every child was found.
      return new ActivityPostDetailsBinding((CoordinatorLayout) rootView, appBar, clBottomBar,
          fragmentContainer, ivCollect, ivThumbUp, llCollection, llComment, llThumbUp, refreshLayout,
          space, tvAllComment, tvBottomCollectionCount, tvBottomCommentCount, tvBottomThumbsUpCount,
          tvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if several are absent; being
    // unchecked, the exception needs no try block at the call site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
