/*
 * Binds the community fragment layout. Its LinearLayout root holds notice and search image
 * buttons, a MagicIndicator tab strip, an unread-message count TextView and a DefaultItemViewPager
 * for content pages. inflate builds the tree and may attach it to a parent. bind resolves the five
 * children by id and returns them as public final fields, throwing a NullPointerException that
 * names the first absent id.
 */
package com.obrazo.checkrules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrazo.checkrules.R;
import com.brivilin.ultra.custom.DefaultItemViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibNotice;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TextView tvUnreadMessagesCount;

  /**
   * The view declared under vp_content must be a DefaultItemViewPager or a subclass. Otherwise the
   * generic findViewById assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DefaultItemViewPager vpContent;

  private FragmentCommunityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibNotice,
      @NonNull ImageButton ibSearch, @NonNull MagicIndicator tab,
      @NonNull TextView tvUnreadMessagesCount, @NonNull DefaultItemViewPager vpContent) {
    this.rootView = rootView;
    this.ibNotice = ibNotice;
    this.ibSearch = ibSearch;
    this.tab = tab;
    this.tvUnreadMessagesCount = tvUnreadMessagesCount;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The root is attached to it afterwards and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ib_notice;
      ImageButton ibNotice = rootView.findViewById(id);
      if (ibNotice == null) {
        break missingId;
      }

      id = R.id.ib_search;
      ImageButton ibSearch = rootView.findViewById(id);
      if (ibSearch == null) {
        break missingId;
      }

      // R.id.tab is also used by the classification library binding. findViewById here searches
      // only this root's subtree, so it resolves to this layout's tab strip.
      id = R.id.tab;
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_unread_messages_count;
      TextView tvUnreadMessagesCount = rootView.findViewById(id);
      if (tvUnreadMessagesCount == null) {
        break missingId;
      }

      id = R.id.vp_content;
      DefaultItemViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout once all five children are found.
      return new FragmentCommunityBinding((LinearLayout) rootView, ibNotice, ibSearch, tab,
          tvUnreadMessagesCount, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
