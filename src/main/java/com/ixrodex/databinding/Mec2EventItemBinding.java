/*
 * Binds an event card layout whose CardView root holds ten required children: two ImageViews, a
 * FrameLayout, an SVGImageColorView, four TextViews, an ImageLoader and a LinearLayout. inflate
 * creates the card, and bind resolves the children by id in a fixed order, throwing
 * NullPointerException with the first missing id's resource name. Otherwise the private
 * constructor stores the children in public final fields. Compared with
 * Mec2DiscoverResultItemBinding it adds imageViewClock, the two bookmark views,
 * mec2CommunityExtIcon and mec2EventTimeframeContainer.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.ImageLoader;
import com.melvetix.widget.SVGImageColorView;

public final class Mec2EventItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewClock;

  /**
   * mec2BtnBookmark and mec2BtnBookmarkBtn come from separate lookups by separate ids, an
   * ImageView and a FrameLayout; bind does not check how they sit in the tree.
   */
  @NonNull
  public final ImageView mec2BtnBookmark;

  @NonNull
  public final FrameLayout mec2BtnBookmarkBtn;

  @NonNull
  public final SVGImageColorView mec2CommunityExtIcon;

  @NonNull
  public final TextView mec2EventDay;

  @NonNull
  public final TextView mec2EventDesc;

  @NonNull
  public final ImageLoader mec2EventImage;

  @NonNull
  public final TextView mec2EventTimeframe;

  @NonNull
  public final LinearLayout mec2EventTimeframeContainer;

  @NonNull
  public final TextView mec2EventTitle;

  /**
   * Arguments come in the same order bind finds them; several share the TextView type, so swapping
   * two in the call would compile but store the wrong views in the fields.
   */
  private Mec2EventItemBinding(@NonNull CardView rootView, @NonNull ImageView imageViewClock,
      @NonNull ImageView mec2BtnBookmark, @NonNull FrameLayout mec2BtnBookmarkBtn,
      @NonNull SVGImageColorView mec2CommunityExtIcon, @NonNull TextView mec2EventDay,
      @NonNull TextView mec2EventDesc, @NonNull ImageLoader mec2EventImage,
      @NonNull TextView mec2EventTimeframe, @NonNull LinearLayout mec2EventTimeframeContainer,
      @NonNull TextView mec2EventTitle) {
    this.rootView = rootView;
    this.imageViewClock = imageViewClock;
    this.mec2BtnBookmark = mec2BtnBookmark;
    this.mec2BtnBookmarkBtn = mec2BtnBookmarkBtn;
    this.mec2CommunityExtIcon = mec2CommunityExtIcon;
    this.mec2EventDay = mec2EventDay;
    this.mec2EventDesc = mec2EventDesc;
    this.mec2EventImage = mec2EventImage;
    this.mec2EventTimeframe = mec2EventTimeframe;
    this.mec2EventTimeframeContainer = mec2EventTimeframeContainer;
    this.mec2EventTitle = mec2EventTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2EventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the CardView root itself, which bind needs;
    // passing true would return parent.
    View root = inflater.inflate(R.layout.mec2_event_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2EventItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imageViewClock;
      // Each of the ten checks assigns id before searching, so a break leaves id on the view that
      // was just looked for.
      ImageView imageViewClock = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClock == null) {
        break missingId;
      }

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
      SVGImageColorView mec2CommunityExtIcon = ViewBindings.findChildViewById(rootView, id);
      if (mec2CommunityExtIcon == null) {
        break missingId;
      }

      id = R.id.mec2_event_day;
      TextView mec2EventDay = ViewBindings.findChildViewById(rootView, id);
      if (mec2EventDay == null) {
        break missingId;
      }

      id = R.id.mec2_event_desc;
      TextView mec2EventDesc = ViewBindings.findChildViewById(rootView, id);
      if (mec2EventDesc == null) {
        break missingId;
      }

      id = R.id.mec2_event_image;
      // The found view is cast to ImageLoader here; a mec2_event_image view of another class
      // throws ClassCastException.
      ImageLoader mec2EventImage = ViewBindings.findChildViewById(rootView, id);
      if (mec2EventImage == null) {
        break missingId;
      }

      id = R.id.mec2_event_timeframe;
      TextView mec2EventTimeframe = ViewBindings.findChildViewById(rootView, id);
      if (mec2EventTimeframe == null) {
        break missingId;
      }

      id = R.id.mec2_event_timeframe_container;
      LinearLayout mec2EventTimeframeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mec2EventTimeframeContainer == null) {
        break missingId;
      }

      id = R.id.mec2_event_title;
      TextView mec2EventTitle = ViewBindings.findChildViewById(rootView, id);
      if (mec2EventTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups are non-null; the cast requires the layout root to be a
      // CardView.
      return new Mec2EventItemBinding((CardView) rootView, imageViewClock, mec2BtnBookmark,
          mec2BtnBookmarkBtn, mec2CommunityExtIcon, mec2EventDay, mec2EventDesc, mec2EventImage,
          mec2EventTimeframe, mec2EventTimeframeContainer, mec2EventTitle);
    }
    // With mec2_event_desc missing, the block exits at the sixth check, and the message is the
    // prefix followed by that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
