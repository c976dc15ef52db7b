/*
 * Binds the voice-search dialog layout. inflate builds the view tree from the layout resource, may
 * add it to a parent, and passes the root to bind. bind looks up six child views by id and stores
 * them in final fields: a frame, the close button, the voice recognizer, the recommendation list
 * and two text views. getRoot returns the FrameLayout root for the caller to install. bind throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;
import com.obrazo.checkrules.custom.VoiceRecognizerView;

public final class DialogVoiceSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAction;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final VoiceRecognizerView recognizerView;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContent;

  private DialogVoiceSearchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAction,
      @NonNull ImageButton ibClose, @NonNull VoiceRecognizerView recognizerView,
      @NonNull RecyclerView rvRecommend, @NonNull TextView tvAction, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.flAction = flAction;
    this.ibClose = ibClose;
    this.recognizerView = recognizerView;
    this.rvRecommend = rvRecommend;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. attachToRoot is false so the
    // returned view is the layout's own root, not the parent. Attaching is done below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_voice_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in a fixed order, so when several are absent only the earliest one is
    // reported, fl_action before ib_close and so on.
    missingId: {
      id = R.id.fl_action;
      FrameLayout flAction = rootView.findViewById(id);
      if (flAction == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.recognizerView;
      VoiceRecognizerView recognizerView = rootView.findViewById(id);
      if (recognizerView == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with any other root type fails here with
      // ClassCastException.
      return new DialogVoiceSearchBinding((FrameLayout) rootView, flAction, ibClose, recognizerView,
          rvRecommend, tvAction, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
