/*
 * Binds the spaces2_colleague_booking_item_item layout, rooted in a LinearLayout, to seven final
 * fields: four TextViews and three SVGImageColorView icons. inflate creates the view tree and
 * hands it to bind, which looks up each id in field order. The binding is constructed only after
 * all seven ids resolve; the first missing id ends the lookup and is reported in a
 * NullPointerException.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2ColleagueBookingItemItemBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a layout with another root class fails there
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spaces2ColleagueBookingItemItemDate;

  /**
   * The icon, map and navi fields share one type, so if their ids are swapped in the layout, bind
   * still succeeds and each field then points at the other view.
   */
  @NonNull
  public final SVGImageColorView spaces2ColleagueBookingItemItemIcon;

  @NonNull
  public final TextView spaces2ColleagueBookingItemItemLocation;

  @NonNull
  public final SVGImageColorView spaces2ColleagueBookingItemItemMap;

  @NonNull
  public final TextView spaces2ColleagueBookingItemItemName;

  @NonNull
  public final SVGImageColorView spaces2ColleagueBookingItemItemNavi;

  @NonNull
  public final TextView spaces2ColleagueBookingItemItemTime;

  /**
   * Private, so instances exist only through bind, after every argument has been found.
   */
  private Spaces2ColleagueBookingItemItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spaces2ColleagueBookingItemItemDate,
      @NonNull SVGImageColorView spaces2ColleagueBookingItemItemIcon,
      @NonNull TextView spaces2ColleagueBookingItemItemLocation,
      @NonNull SVGImageColorView spaces2ColleagueBookingItemItemMap,
      @NonNull TextView spaces2ColleagueBookingItemItemName,
      @NonNull SVGImageColorView spaces2ColleagueBookingItemItemNavi,
      @NonNull TextView spaces2ColleagueBookingItemItemTime) {
    this.rootView = rootView;
    this.spaces2ColleagueBookingItemItemDate = spaces2ColleagueBookingItemItemDate;
    this.spaces2ColleagueBookingItemItemIcon = spaces2ColleagueBookingItemItemIcon;
    this.spaces2ColleagueBookingItemItemLocation = spaces2ColleagueBookingItemItemLocation;
    this.spaces2ColleagueBookingItemItemMap = spaces2ColleagueBookingItemItemMap;
    this.spaces2ColleagueBookingItemItemName = spaces2ColleagueBookingItemItemName;
    this.spaces2ColleagueBookingItemItemNavi = spaces2ColleagueBookingItemItemNavi;
    this.spaces2ColleagueBookingItemItemTime = spaces2ColleagueBookingItemItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueBookingItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueBookingItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params for that parent
    // while still being the value returned.
    View root = inflater.inflate(R.layout.spaces2_colleague_booking_item_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueBookingItemItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds the id reported in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw; the return inside runs only after all
    // seven lookups succeed.
    missingId: {
      id = R.id.spaces2_colleague_booking_item_item_date;
      // The lookup searches the views under rootView and returns null when the id is absent; a
      // view of another class under the id throws a ClassCastException on assignment.
      TextView spaces2ColleagueBookingItemItemDate = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingItemItemDate == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_item_item_icon;
      SVGImageColorView spaces2ColleagueBookingItemItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingItemItemIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_item_item_location;
      TextView spaces2ColleagueBookingItemItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingItemItemLocation == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_item_item_map;
      SVGImageColorView spaces2ColleagueBookingItemItemMap = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingItemItemMap == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_item_item_name;
      TextView spaces2ColleagueBookingItemItemName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingItemItemName == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_item_item_navi;
      SVGImageColorView spaces2ColleagueBookingItemItemNavi = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingItemItemNavi == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_item_item_time;
      TextView spaces2ColleagueBookingItemItemTime = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingItemItemTime == null) {
        break missingId;
      }

      // The root cast is checked last, so a wrong root class is reported only once all seven
      // children have been found.
      return new Spaces2ColleagueBookingItemItemBinding((LinearLayout) rootView,
          spaces2ColleagueBookingItemItemDate, spaces2ColleagueBookingItemItemIcon,
          spaces2ColleagueBookingItemItemLocation, spaces2ColleagueBookingItemItemMap,
          spaces2ColleagueBookingItemItemName, spaces2ColleagueBookingItemItemNavi,
          spaces2ColleagueBookingItemItemTime);
    }
    // If both the map and time views are absent, the date, icon and location lookups succeed, the
    // fourth breaks out with the map id, and the time id is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
