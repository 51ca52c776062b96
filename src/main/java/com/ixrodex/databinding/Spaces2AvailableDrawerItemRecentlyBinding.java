/*
 * Binds the spaces2_available_drawer_item_recently layout: a LinearLayout root with five children
 * found by id, a CButton, an SVGImageColorView, two TextViews and an ImageView, whose ids use a
 * recently_booked_item prefix rather than the file's spaces2 naming. Both inflate overloads end in
 * bind, which looks up the five ids in a fixed order and either builds the binding with all of
 * them or throws a NullPointerException naming the first one absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2AvailableDrawerItemRecentlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CButton recentlyBookedItemBook;

  @NonNull
  public final SVGImageColorView recentlyBookedItemIcon;

  /**
   * Location and name share the TextView type, so swapping them in a constructor call still
   * compiles; the call in bind passes them in the same order as the parameters.
   */
  @NonNull
  public final TextView recentlyBookedItemLocation;

  @NonNull
  public final TextView recentlyBookedItemName;

  @NonNull
  public final ImageView recentlyBookedItemStatus;

  private Spaces2AvailableDrawerItemRecentlyBinding(@NonNull LinearLayout rootView,
      @NonNull CButton recentlyBookedItemBook, @NonNull SVGImageColorView recentlyBookedItemIcon,
      @NonNull TextView recentlyBookedItemLocation, @NonNull TextView recentlyBookedItemName,
      @NonNull ImageView recentlyBookedItemStatus) {
    this.rootView = rootView;
    this.recentlyBookedItemBook = recentlyBookedItemBook;
    this.recentlyBookedItemIcon = recentlyBookedItemIcon;
    this.recentlyBookedItemLocation = recentlyBookedItemLocation;
    this.recentlyBookedItemName = recentlyBookedItemName;
    this.recentlyBookedItemStatus = recentlyBookedItemStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2AvailableDrawerItemRecentlyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.spaces2_available_drawer_item_recently, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemRecentlyBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups run book, icon, location, name, status; if only the status image is missing, the
      // four earlier checks pass, id ends as recently_booked_item_status and that name is
      // reported.
      id = R.id.recently_booked_item_book;
      CButton recentlyBookedItemBook = ViewBindings.findChildViewById(rootView, id);
      if (recentlyBookedItemBook == null) {
        break missingId;
      }

      id = R.id.recently_booked_item_icon;
      SVGImageColorView recentlyBookedItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (recentlyBookedItemIcon == null) {
        break missingId;
      }

      id = R.id.recently_booked_item_location;
      TextView recentlyBookedItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (recentlyBookedItemLocation == null) {
        break missingId;
      }

      id = R.id.recently_booked_item_name;
      TextView recentlyBookedItemName = ViewBindings.findChildViewById(rootView, id);
      if (recentlyBookedItemName == null) {
        break missingId;
      }

      id = R.id.recently_booked_item_status;
      ImageView recentlyBookedItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (recentlyBookedItemStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found, so a root of
      // another type gives ClassCastException instead of the missing-view error.
      return new Spaces2AvailableDrawerItemRecentlyBinding((LinearLayout) rootView,
          recentlyBookedItemBook, recentlyBookedItemIcon, recentlyBookedItemLocation,
          recentlyBookedItemName, recentlyBookedItemStatus);
    }
    // getResourceName expands whichever id was last assigned before the break into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
