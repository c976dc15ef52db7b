/*
 * Binds R.layout.common_sort, whose root is a RadioGroup, exposing three RadioButtons and the
 * group itself. Only the buttons are looked up by id; the group field is the root view cast, so
 * rgSort and getRoot() return the same object. bind fails with a NullPointerException on the first
 * missing button.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;

public final class CommonSortBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbDocNumber;

  @NonNull
  public final RadioButton rbLetter;

  @NonNull
  public final RadioButton rbTime;

  @NonNull
  public final RadioGroup rgSort;

  private CommonSortBinding(@NonNull RadioGroup rootView, @NonNull RadioButton rbDocNumber,
      @NonNull RadioButton rbLetter, @NonNull RadioButton rbTime, @NonNull RadioGroup rgSort) {
    this.rootView = rootView;
    this.rbDocNumber = rbDocNumber;
    this.rbLetter = rbLetter;
    this.rbTime = rbTime;
    this.rgSort = rgSort;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the RadioGroup root itself because attach is false; addView attaches it only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.common_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ids are tried in the order doc number, letter, time; the first null exits with id left on
      // the failing button.
      id = R.id.rb_doc_number;
      RadioButton rbDocNumber = rootView.findViewById(id);
      if (rbDocNumber == null) {
        break missingId;
      }

      id = R.id.rb_letter;
      RadioButton rbLetter = rootView.findViewById(id);
      if (rbLetter == null) {
        break missingId;
      }

      id = R.id.rb_time;
      RadioButton rbTime = rootView.findViewById(id);
      if (rbTime == null) {
        break missingId;
      }

      // Not found by id: the root is cast directly. So a root that is not a RadioGroup throws
      // ClassCastException here rather than the missing-id error.
      RadioGroup rgSort = (RadioGroup) rootView;

      // rgSort and the root argument are the same object, so changes through either field act on
      // one group.
      return new CommonSortBinding((RadioGroup) rootView, rbDocNumber, rbLetter, rbTime, rgSort);
    }
    // For example, if rb_time is absent, id holds R.id.rb_time and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
