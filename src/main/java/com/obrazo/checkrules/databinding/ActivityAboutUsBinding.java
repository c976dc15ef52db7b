/*
 * Binds the inflated about-us layout to typed references for its root LinearLayout and nine
 * TextViews, so callers reach each view without repeated lookups. Either inflate overload creates
 * the view tree and hands it to bind. bind can also be called directly on a tree inflated
 * elsewhere. It locates every required child in a fixed order and builds the immutable binding
 * through the private constructor. A missing child makes bind throw instead of returning a partial
 * binding, so every public field is non-null once an instance exists.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cbUserAgreement;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvCons;

  @NonNull
  public final TextView tvCopyRight;

  @NonNull
  public final TextView tvOfficialWebsite;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, and only after confirming each view was found, which keeps the non-null
   * annotations true.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView cbUserAgreement,
      @NonNull TextView tvCall, @NonNull TextView tvCheckUpdate, @NonNull TextView tvCons,
      @NonNull TextView tvCopyRight, @NonNull TextView tvOfficialWebsite,
      @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvReview, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cbUserAgreement = cbUserAgreement;
    this.tvCall = tvCall;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvCons = tvCons;
    this.tvCopyRight = tvCopyRight;
    this.tvOfficialWebsite = tvOfficialWebsite;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvReview = tvReview;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root reference on every call; the whole bound tree hangs from it.
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is created without a parent's layout params
    // and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the new root, which bind needs; with true it
    // would return the parent instead. The parent only supplies layout params here, and attaching
    // is done on the next lines.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first absent view. For
    // example, if cb_userAgreement is found but tv_call is not, id is R.id.tv_call when control
    // leaves the block and no later lookups run.
    missingId: {
      id = R.id.cb_userAgreement;
      TextView cbUserAgreement = rootView.findViewById(R.id.cb_userAgreement);
      if (cbUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(R.id.tv_call);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView tvCheckUpdate = rootView.findViewById(R.id.tv_check_update);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tv_cons;
      TextView tvCons = rootView.findViewById(R.id.tv_cons);
      if (tvCons == null) {
        break missingId;
      }

      id = R.id.tv_copyRight;
      TextView tvCopyRight = rootView.findViewById(R.id.tv_copyRight);
      if (tvCopyRight == null) {
        break missingId;
      }

      id = R.id.tv_officialWebsite;
      TextView tvOfficialWebsite = rootView.findViewById(R.id.tv_officialWebsite);
      if (tvOfficialWebsite == null) {
        break missingId;
      }

      id = R.id.tv_privacyAgreement;
      TextView tvPrivacyAgreement = rootView.findViewById(R.id.tv_privacyAgreement);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = rootView.findViewById(R.id.tv_review);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(R.id.tv_version);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityAboutUsBinding((LinearLayout) rootView, cbUserAgreement, tvCall,
          tvCheckUpdate, tvCons, tvCopyRight, tvOfficialWebsite, tvPrivacyAgreement, tvReview,
          tvVersion);
    }
    // getResourceName turns the numeric id into its qualified resource name, so the message names
    // the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
