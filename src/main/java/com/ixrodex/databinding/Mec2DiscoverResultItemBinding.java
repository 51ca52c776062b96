/*
 * Binds a result card layout whose root is a CardView with four TextViews and one ImageLoader.
 * inflate produces the card, and bind checks its five children by id in the order day, desc,
 * image, timeframe, title. The first null lookup aborts with a NullPointerException naming that
 * id. A returned binding therefore has every field set, and getRoot gives back the CardView.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.ImageLoader;

public final class Mec2DiscoverResultItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView mec2DiscoverDay;

  @NonNull
  public final TextView mec2DiscoverDesc;

  @NonNull
  public final ImageLoader mec2DiscoverImage;

  @NonNull
  public final TextView mec2DiscoverTimeframe;

  @NonNull
  public final TextView mec2DiscoverTitle;

  /**
   * Private: instances come only from bind, which has checked every argument for null before
   * calling this.
   */
  private Mec2DiscoverResultItemBinding(@NonNull CardView rootView,
      @NonNull TextView mec2DiscoverDay, @NonNull TextView mec2DiscoverDesc,
      @NonNull ImageLoader mec2DiscoverImage, @NonNull TextView mec2DiscoverTimeframe,
      @NonNull TextView mec2DiscoverTitle) {
    this.rootView = rootView;
    this.mec2DiscoverDay = mec2DiscoverDay;
    this.mec2DiscoverDesc = mec2DiscoverDesc;
    this.mec2DiscoverImage = mec2DiscoverImage;
    this.mec2DiscoverTimeframe = mec2DiscoverTimeframe;
    this.mec2DiscoverTitle = mec2DiscoverTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DiscoverResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DiscoverResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the CardView root itself, while parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.mec2_discover_result_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DiscoverResultItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.mec2_discover_day;
      TextView mec2DiscoverDay = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverDay == null) {
        break missingId;
      }

      id = R.id.mec2_discover_desc;
      TextView mec2DiscoverDesc = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverDesc == null) {
        break missingId;
      }

      id = R.id.mec2_discover_image;
      // The lookup's generic result is cast to ImageLoader at this assignment, so a
      // mec2_discover_image view of another class throws ClassCastException instead of the
      // missing-view error.
      ImageLoader mec2DiscoverImage = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverImage == null) {
        break missingId;
      }

      id = R.id.mec2_discover_timeframe;
      TextView mec2DiscoverTimeframe = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverTimeframe == null) {
        break missingId;
      }

      id = R.id.mec2_discover_title;
      TextView mec2DiscoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverTitle == null) {
        break missingId;
      }

      return new Mec2DiscoverResultItemBinding((CardView) rootView, mec2DiscoverDay, mec2DiscoverDesc,
          mec2DiscoverImage, mec2DiscoverTimeframe, mec2DiscoverTitle);
    }
    // If mec2_discover_desc and mec2_discover_title are both absent, the block is left at the desc
    // check, so only desc appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
