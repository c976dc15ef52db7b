/*
 * Gives typed access to six children of the view_speaking_controller layout and to its
 * ConstraintLayout root. Both inflate overloads funnel into bind, which looks up every child by
 * id. It either builds the binding in one step or throws, naming the first id it could not find,
 * so a binding is never returned with a null field.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;
import com.obrazo.checkrules.custom.VoicePlayingIcon;

public final class ViewSpeakingControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circle;

  @NonNull
  public final ImageButton ibCancel;

  @NonNull
  public final ImageButton ibPauseAndPlay;

  @NonNull
  public final ImageView ivListen;

  @NonNull
  public final LinearLayout llPlayerLayout;

  /**
   * A custom view type from the app's own custom package; bind looks it up last, after the five
   * standard widgets.
   */
  @NonNull
  public final VoicePlayingIcon playingIcon;

  private ViewSpeakingControllerBinding(@NonNull ConstraintLayout rootView, @NonNull View circle,
      @NonNull ImageButton ibCancel, @NonNull ImageButton ibPauseAndPlay,
      @NonNull ImageView ivListen, @NonNull LinearLayout llPlayerLayout,
      @NonNull VoicePlayingIcon playingIcon) {
    this.rootView = rootView;
    this.circle = circle;
    this.ibCancel = ibCancel;
    this.ibPauseAndPlay = ibPauseAndPlay;
    this.ivListen = ivListen;
    this.llPlayerLayout = llPlayerLayout;
    this.playingIcon = playingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpeakingControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpeakingControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the inflated root rather than the parent, so bind receives
    // the layout's own root. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.view_speaking_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpeakingControllerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below. id is
    // reassigned before every lookup, so after a break it holds exactly the id that returned null.
    missingId: {
      id = R.id.circle;
      View circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.ib_cancel;
      ImageButton ibCancel = rootView.findViewById(id);
      if (ibCancel == null) {
        break missingId;
      }

      id = R.id.ib_pause_and_play;
      ImageButton ibPauseAndPlay = rootView.findViewById(id);
      if (ibPauseAndPlay == null) {
        break missingId;
      }

      id = R.id.iv_listen;
      ImageView ivListen = rootView.findViewById(id);
      if (ivListen == null) {
        break missingId;
      }

      id = R.id.ll_player_layout;
      LinearLayout llPlayerLayout = rootView.findViewById(id);
      if (llPlayerLayout == null) {
        break missingId;
      }

      id = R.id.playingIcon;
      VoicePlayingIcon playingIcon = rootView.findViewById(id);
      if (playingIcon == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root is cast here, so a root other than a
      // ConstraintLayout throws ClassCastException.
      return new ViewSpeakingControllerBinding((ConstraintLayout) rootView, circle, ibCancel,
          ibPauseAndPlay, ivListen, llPlayerLayout, playingIcon);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
