/*
 * Wraps the dialog_bot layout by inflating it, finding its seven child views by id and exposing
 * them as final fields beside the FrameLayout root. Both inflate overloads end in bind, the only
 * place views are looked up, so a view that is already inflated can go straight to bind. Lookups
 * run in field order and stop at the first absent id, which is reported by resource name in a
 * NullPointerException, so a returned binding never holds a null view.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obrazo.checkrules.R;

public final class DialogBotBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to FrameLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbMute;

  @NonNull
  public final LottieAnimationView lottieListening;

  @NonNull
  public final LottieAnimationView lottieShakeHead;

  @NonNull
  public final LottieAnimationView lottieTalking;

  @NonNull
  public final CardView robot;

  @NonNull
  public final TextView tvBotSays;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private DialogBotBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbMute,
      @NonNull LottieAnimationView lottieListening,
      @NonNull LottieAnimationView lottieShakeHead, @NonNull LottieAnimationView lottieTalking,
      @NonNull CardView robot, @NonNull TextView tvBotSays, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.cbMute = cbMute;
    this.lottieListening = lottieListening;
    this.lottieShakeHead = lottieShakeHead;
    this.lottieTalking = lottieTalking;
    this.robot = robot;
    this.tvBotSays = tvBotSays;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: parent only supplies layout params, and the
    // explicit addView below does the attaching, so root is always the inflated layout itself.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBotBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break jumps past the return to the throw below, with id still holding the id just tried;
    // if lottieShakeHead is absent, id is R.id.lottieShakeHead and the message names that
    // resource.
    missingId: {
      id = R.id.cb_mute;
      CheckBox cbMute = rootView.findViewById(id);
      if (cbMute == null) {
        break missingId;
      }

      id = R.id.lottieListening;
      LottieAnimationView lottieListening = rootView.findViewById(id);
      if (lottieListening == null) {
        break missingId;
      }

      id = R.id.lottieShakeHead;
      LottieAnimationView lottieShakeHead = rootView.findViewById(id);
      if (lottieShakeHead == null) {
        break missingId;
      }

      id = R.id.lottieTalking;
      LottieAnimationView lottieTalking = rootView.findViewById(id);
      if (lottieTalking == null) {
        break missingId;
      }

      id = R.id.robot;
      CardView robot = rootView.findViewById(id);
      if (robot == null) {
        break missingId;
      }

      id = R.id.tv_bot_says;
      TextView tvBotSays = rootView.findViewById(id);
      if (tvBotSays == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new DialogBotBinding((FrameLayout) rootView, cbMute, lottieListening, lottieShakeHead,
          lottieTalking, robot, tvBotSays, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
