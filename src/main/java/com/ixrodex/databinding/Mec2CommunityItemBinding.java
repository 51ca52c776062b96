/*
 * Exposes the views inflated from R.layout.mec2_community_item_ as typed fields: a CardView root
 * and seven child views. The children are two ImageViews, a FrameLayout, an ImageLoader and three
 * TextViews. inflate inflates the layout and passes its root to bind. bind checks each id in the
 * same order as the fields and builds the binding only when all seven are found; otherwise it
 * throws with the name of the first missing id. An instance holds only final view references and
 * no other state.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.ImageLoader;

public final class Mec2CommunityItemBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root view to it; getRoot returns this same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView mec2BtnBookmark;

  @NonNull
  public final FrameLayout mec2BtnBookmarkBtn;

  @NonNull
  public final ImageView mec2CommunityExtIcon;

  @NonNull
  public final ImageLoader mec2CommunityImage;

  @NonNull
  public final TextView mec2CommunityMember;

  @NonNull
  public final TextView mec2CommunityTagLabel;

  @NonNull
  public final TextView mec2CommunityTitle;

  /**
   * Private, so every instance comes from bind after each child view has been found.
   */
  private Mec2CommunityItemBinding(@NonNull CardView rootView, @NonNull ImageView mec2BtnBookmark,
      @NonNull FrameLayout mec2BtnBookmarkBtn, @NonNull ImageView mec2CommunityExtIcon,
      @NonNull ImageLoader mec2CommunityImage, @NonNull TextView mec2CommunityMember,
      @NonNull TextView mec2CommunityTagLabel, @NonNull TextView mec2CommunityTitle) {
    this.rootView = rootView;
    this.mec2BtnBookmark = mec2BtnBookmark;
    this.mec2BtnBookmarkBtn = mec2BtnBookmarkBtn;
    this.mec2CommunityExtIcon = mec2CommunityExtIcon;
    this.mec2CommunityImage = mec2CommunityImage;
    this.mec2CommunityMember = mec2CommunityMember;
    this.mec2CommunityTagLabel = mec2CommunityTagLabel;
    this.mec2CommunityTitle = mec2CommunityTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2CommunityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2CommunityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent for its layout params but not attached. addView is called
    // only when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.mec2_community_item_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2CommunityItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means that a break leaves id holding the id that was not
    // found. If mec2_community_image is missing, for instance, the three TextView lookups after it
    // never run, and the message names mec2_community_image.
    missingId: {
      id = R.id.mec2_btn_bookmark;
      ImageView mec2BtnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (mec2BtnBookmark == null) {
        break missingId;
      }

      id = R.id.mec2_btn_bookmark_btn;
      FrameLayout mec2BtnBookmarkBtn = ViewBindings.findChildViewById(rootView, id);
      if (mec2BtnBookmarkBtn == null) {
        break missingId;
      }

      id = R.id.mec2_community_ext_icon;
      ImageView mec2CommunityExtIcon = ViewBindings.findChildViewById(rootView, id);
      if (mec2CommunityExtIcon == null) {
        break missingId;
      }

      id = R.id.mec2_community_image;
      ImageLoader mec2CommunityImage = ViewBindings.findChildViewById(rootView, id);
      if (mec2CommunityImage == null) {
        break missingId;
      }

      id = R.id.mec2_community_member;
      TextView mec2CommunityMember = ViewBindings.findChildViewById(rootView, id);
      if (mec2CommunityMember == null) {
        break missingId;
      }

      id = R.id.mec2_community_tag_label;
      TextView mec2CommunityTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2CommunityTagLabel == null) {
        break missingId;
      }

      id = R.id.mec2_community_title;
      TextView mec2CommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (mec2CommunityTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root view is not a CardView.
      return new Mec2CommunityItemBinding((CardView) rootView, mec2BtnBookmark, mec2BtnBookmarkBtn,
          mec2CommunityExtIcon, mec2CommunityImage, mec2CommunityMember, mec2CommunityTagLabel,
          mec2CommunityTitle);
    }
    // The integer id is turned into its resource name so that the thrown message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
