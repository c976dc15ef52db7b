/*
 * Inflates or binds the dialog_slide_index layout, exposing the RelativeLayout root both as
 * getRoot and as the rl field, plus one text view, txt. bind looks up only txt by id and throws a
 * NullPointerException naming it when it is absent.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class DialogSlideIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns the root itself here rather than looking it up.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView txt;

  private DialogSlideIndexBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rl,
      @NonNull TextView txt) {
    this.rootView = rootView;
    this.rl = rl;
    this.txt = txt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlideIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlideIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params; attaching is done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_slide_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlideIndexBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // No lookup and no null check: the root is cast directly, and a wrong root type throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout rl = (RelativeLayout) rootView;

      // This is the only id lookup, so a break always reports R.id.txt.
      id = R.id.txt;
      TextView txt = rootView.findViewById(id);
      if (txt == null) {
        break missingId;
      }

      // rootView is cast again, so the root and rl arguments are the same instance.
      return new DialogSlideIndexBinding((RelativeLayout) rootView, rl, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
