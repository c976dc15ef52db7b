/*
 * Binds the custom service layout, whose root LinearLayout holds a FragmentContainerView, an
 * EditText and a TextView. inflate creates the tree detached, adds it to the parent only when
 * asked, and passes the root to bind. bind checks the three children in order. It either builds
 * the immutable binding or throws with the resource name of the first missing id.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class ActivityCustomServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Lets callers reach the container view directly without knowing which R class its id comes
   * from.
   */
  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvSend;

  private ActivityCustomServiceBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView container, @NonNull EditText etContent,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.container = container;
    this.etContent = etContent;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_service, parent, false);
    // attachToParent true with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container id comes from com.brivilin.ultra.R. The other two come from this app's R, so
      // the layout must use both sources.
      id = com.brivilin.ultra.R.id.container;
      FragmentContainerView container = rootView.findViewById(com.brivilin.ultra.R.id.container);
      if (container == null) {
        break missingId;
      }

      // Reached only after the container was found; if the container and et_content are both
      // absent, the message names the container id.
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(R.id.et_content);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(R.id.tv_send);
      if (tvSend == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout; no partial binding
      // is ever returned.
      return new ActivityCustomServiceBinding((LinearLayout) rootView, container, etContent,
          tvSend);
    }
    // The id is resolved against the root's resources. If it is not defined there, getResourceName
    // throws Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
