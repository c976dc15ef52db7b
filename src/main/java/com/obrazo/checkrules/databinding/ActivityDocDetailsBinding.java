/*
 * Binds the document details screen, whose root is a DrawerLayout holding EditText, ImageButton,
 * LinearLayout, FrameLayout, ProgressBar, RecyclerView, FragmentContainerView, TextView and
 * SpeakingControllerView children. inflate builds the tree detached, optionally adds it to the
 * parent, and hands the root to bind. bind looks up twenty-four children one by one in a fixed
 * order, stopping at the first absent one and throwing with its resource name. The root itself is
 * exposed twice, through getRoot and through the drawerLayout field, and both refer to the same
 * DrawerLayout.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;
import com.obrazo.checkrules.custom.SpeakingControllerView;

public final class ActivityDocDetailsBinding implements ViewBinding {
  /**
   * The same object as drawerLayout; getRoot returns it typed as DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Not looked up by id: bind assigns the root itself, so this field and getRoot always yield the
   * same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final FragmentContainerView fcvAnnotation;

  @NonNull
  public final ImageButton ibAnnotation;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibClear;

  @NonNull
  public final ImageButton ibCloseDrawer;

  @NonNull
  public final ImageButton ibCollect;

  @NonNull
  public final ImageButton ibNext;

  @NonNull
  public final ImageButton ibPrevious;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final ImageButton ibShare;

  @NonNull
  public final LinearLayout llActionBar;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvCatalog;

  /**
   * A project-specific view type; the result of findViewById is assigned to it, so a view of
   * another type under this id in the layout fails with ClassCastException.
   */
  @NonNull
  public final SpeakingControllerView speakController;

  /**
   * A plain FrameLayout here, unlike the browser and classification layouts, where title_bar is an
   * included layout wrapped in its own binding; the same id name maps to different view types per
   * layout.
   */
  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final TextView tvCloseSearchBar;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvDrawerTitle;

  @NonNull
  public final TextView tvTextZoom;

  @NonNull
  public final FrameLayout webRoot;

  /**
   * Parameters follow the order of the public fields and bind passes them positionally. Reordering
   * either side would still compile while swapping views of the same type, such as the eight
   * ImageButtons or five TextViews.
   */
  private ActivityDocDetailsBinding(@NonNull DrawerLayout rootView, @NonNull View divider,
      @NonNull DrawerLayout drawerLayout, @NonNull EditText etKeyword,
      @NonNull FragmentContainerView fcvAnnotation, @NonNull ImageButton ibAnnotation,
      @NonNull ImageButton ibBack, @NonNull ImageButton ibClear, @NonNull ImageButton ibCloseDrawer,
      @NonNull ImageButton ibCollect, @NonNull ImageButton ibNext, @NonNull ImageButton ibPrevious,
      @NonNull ImageButton ibSearch, @NonNull ImageButton ibShare,
      @NonNull LinearLayout llActionBar, @NonNull LinearLayout llSearchBar,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvCatalog,
      @NonNull SpeakingControllerView speakController, @NonNull FrameLayout titleBar,
      @NonNull TextView tvCatalog, @NonNull TextView tvCloseSearchBar, @NonNull TextView tvDetails,
      @NonNull TextView tvDrawerTitle, @NonNull TextView tvTextZoom,
      @NonNull FrameLayout webRoot) {
    this.rootView = rootView;
    this.divider = divider;
    this.drawerLayout = drawerLayout;
    this.etKeyword = etKeyword;
    this.fcvAnnotation = fcvAnnotation;
    this.ibAnnotation = ibAnnotation;
    this.ibBack = ibBack;
    this.ibClear = ibClear;
    this.ibCloseDrawer = ibCloseDrawer;
    this.ibCollect = ibCollect;
    this.ibNext = ibNext;
    this.ibPrevious = ibPrevious;
    this.ibSearch = ibSearch;
    this.ibShare = ibShare;
    this.llActionBar = llActionBar;
    this.llSearchBar = llSearchBar;
    this.progress = progress;
    this.rvCatalog = rvCatalog;
    this.speakController = speakController;
    this.titleBar = titleBar;
    this.tvCatalog = tvCatalog;
    this.tvCloseSearchBar = tvCloseSearchBar;
    this.tvDetails = tvDetails;
    this.tvDrawerTitle = tvDrawerTitle;
    this.tvTextZoom = tvTextZoom;
    this.webRoot = webRoot;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout root, the same reference held by drawerLayout.
    return rootView;
  }

  @NonNull
  public static ActivityDocDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_doc_details, parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so after a break it holds the first missing view's id.
    // With divider present and et_keyword absent, id equals R.id.et_keyword and the exception
    // names that entry.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      // The root is cast, not searched for, so this step sets no id and cannot break. A root that
      // is not a DrawerLayout throws ClassCastException here, after divider but before et_keyword
      // is looked up.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.et_keyword;
      EditText etKeyword = rootView.findViewById(R.id.et_keyword);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.fcv_annotation;
      FragmentContainerView fcvAnnotation = rootView.findViewById(R.id.fcv_annotation);
      if (fcvAnnotation == null) {
        break missingId;
      }

      id = R.id.ib_annotation;
      ImageButton ibAnnotation = rootView.findViewById(R.id.ib_annotation);
      if (ibAnnotation == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(R.id.ib_back);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_clear;
      ImageButton ibClear = rootView.findViewById(R.id.ib_clear);
      if (ibClear == null) {
        break missingId;
      }

      id = R.id.ib_closeDrawer;
      ImageButton ibCloseDrawer = rootView.findViewById(R.id.ib_closeDrawer);
      if (ibCloseDrawer == null) {
        break missingId;
      }

      id = R.id.ib_collect;
      ImageButton ibCollect = rootView.findViewById(R.id.ib_collect);
      if (ibCollect == null) {
        break missingId;
      }

      id = R.id.ib_next;
      ImageButton ibNext = rootView.findViewById(R.id.ib_next);
      if (ibNext == null) {
        break missingId;
      }

      id = R.id.ib_previous;
      ImageButton ibPrevious = rootView.findViewById(R.id.ib_previous);
      if (ibPrevious == null) {
        break missingId;
      }

      id = R.id.ib_search;
      ImageButton ibSearch = rootView.findViewById(R.id.ib_search);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.id.ib_share;
      ImageButton ibShare = rootView.findViewById(R.id.ib_share);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.ll_action_bar;
      LinearLayout llActionBar = rootView.findViewById(R.id.ll_action_bar);
      if (llActionBar == null) {
        break missingId;
      }

      id = R.id.ll_search_bar;
      LinearLayout llSearchBar = rootView.findViewById(R.id.ll_search_bar);
      if (llSearchBar == null) {
        break missingId;
      }

      // This id constant is read from another package's R class; the ProgressBar is found only if
      // its id in the layout has that same value.
      id = cn.finalteam.rxgalleryfinal.R.id.progress;
      ProgressBar progress = rootView.findViewById(cn.finalteam.rxgalleryfinal.R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_catalog;
      RecyclerView rvCatalog = rootView.findViewById(R.id.rv_catalog);
      if (rvCatalog == null) {
        break missingId;
      }

      id = R.id.speakController;
      SpeakingControllerView speakController = rootView.findViewById(R.id.speakController);
      if (speakController == null) {
        break missingId;
      }

      // Looked up as a FrameLayout with no nested binding, so its children get no typed fields
      // here.
      id = R.id.title_bar;
      FrameLayout titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_catalog;
      TextView tvCatalog = rootView.findViewById(R.id.tv_catalog);
      if (tvCatalog == null) {
        break missingId;
      }

      id = R.id.tv_closeSearchBar;
      TextView tvCloseSearchBar = rootView.findViewById(R.id.tv_closeSearchBar);
      if (tvCloseSearchBar == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = rootView.findViewById(R.id.tv_details);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_drawerTitle;
      TextView tvDrawerTitle = rootView.findViewById(R.id.tv_drawerTitle);
      if (tvDrawerTitle == null) {
        break missingId;
      }

      id = R.id.tv_textZoom;
      TextView tvTextZoom = rootView.findViewById(R.id.tv_textZoom);
      if (tvTextZoom == null) {
        break missingId;
      }

      id = R.id.web_root;
      FrameLayout webRoot = rootView.findViewById(R.id.web_root);
      if (webRoot == null) {
        break missingId;
      }

      // Built only after all twenty-four lookups succeed. rootView is cast again for the root
      // field, giving the same object already stored in drawerLayout.
      return new ActivityDocDetailsBinding((DrawerLayout) rootView, divider, drawerLayout, etKeyword,
          fcvAnnotation, ibAnnotation, ibBack, ibClear, ibCloseDrawer, ibCollect, ibNext, ibPrevious,
          ibSearch, ibShare, llActionBar, llSearchBar, progress, rvCatalog, speakController,
          titleBar, tvCatalog, tvCloseSearchBar, tvDetails, tvDrawerTitle, tvTextZoom, webRoot);
    }
    // getResourceName yields the qualified name, so if web_root were the first absent view the
    // message would end in id/web_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
