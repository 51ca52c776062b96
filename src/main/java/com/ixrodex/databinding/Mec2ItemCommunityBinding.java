/*
 * Builds a FrameLayout-rooted view tree from mec2_item_community and keeps typed, final references
 * to its checkbox, two text views and image view. Both inflate overloads end in bind, which can
 * also wrap a tree inflated elsewhere. bind looks up each child by id and hands all of them to the
 * private constructor, so a binding exists only when every child was found.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2ItemCommunityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbItemCommunity;

  @NonNull
  public final TextView itemCommunityName;

  @NonNull
  public final TextView itemCommunityNum;

  @NonNull
  public final ImageView ivRightArrow;

  private Mec2ItemCommunityBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox cbItemCommunity, @NonNull TextView itemCommunityName,
      @NonNull TextView itemCommunityNum, @NonNull ImageView ivRightArrow) {
    this.rootView = rootView;
    this.cbItemCommunity = cbItemCommunity;
    this.itemCommunityName = itemCommunityName;
    this.itemCommunityNum = itemCommunityNum;
    this.ivRightArrow = ivRightArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2ItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. A non-null parent only supplies layout params, and attaching
    // is done below with addView. Passing attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.mec2_item_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2ItemCommunityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so a break reports the failing view. If both text views are
      // missing, the message names item_community_name, since it is checked first.
      id = R.id.cb_item_community;
      AppCompatCheckBox cbItemCommunity = ViewBindings.findChildViewById(rootView, id);
      if (cbItemCommunity == null) {
        break missingId;
      }

      id = R.id.item_community_name;
      TextView itemCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (itemCommunityName == null) {
        break missingId;
      }

      id = R.id.item_community_num;
      TextView itemCommunityNum = ViewBindings.findChildViewById(rootView, id);
      if (itemCommunityNum == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new Mec2ItemCommunityBinding((FrameLayout) rootView, cbItemCommunity, itemCommunityName,
          itemCommunityNum, ivRightArrow);
    }
    // Maps the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
