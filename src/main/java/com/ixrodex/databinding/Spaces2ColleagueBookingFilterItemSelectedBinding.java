/*
 * Binds a small layout whose ConstraintLayout root holds a TextView and an SVGImageColorView. Both
 * inflate overloads end in bind, which finds the two children in order and throws a
 * NullPointerException naming the first one that is missing. A binding it returns therefore always
 * holds both views.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2ColleagueBookingFilterItemSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView spaces2ColleagueBookingFilterItemSelectedName;

  /**
   * Declared as SVGImageColorView, so the view under this id must be of that class, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SVGImageColorView spaces2ColleagueBookingFilterItemSelectedRemove;

  private Spaces2ColleagueBookingFilterItemSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView spaces2ColleagueBookingFilterItemSelectedName,
      @NonNull SVGImageColorView spaces2ColleagueBookingFilterItemSelectedRemove) {
    this.rootView = rootView;
    this.spaces2ColleagueBookingFilterItemSelectedName = spaces2ColleagueBookingFilterItemSelectedName;
    this.spaces2ColleagueBookingFilterItemSelectedRemove = spaces2ColleagueBookingFilterItemSelectedRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueBookingFilterItemSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueBookingFilterItemSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root; the root is attached
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.spaces2_colleague_booking_filter_item_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueBookingFilterItemSelectedBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.spaces2_colleague_booking_filter_item_selected_name;
      TextView spaces2ColleagueBookingFilterItemSelectedName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterItemSelectedName == null) {
        break missingId;
      }

      // This lookup runs only after the name was found, so when both views are missing the error
      // names the TextView.
      id = R.id.spaces2_colleague_booking_filter_item_selected_remove;
      SVGImageColorView spaces2ColleagueBookingFilterItemSelectedRemove = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterItemSelectedRemove == null) {
        break missingId;
      }

      return new Spaces2ColleagueBookingFilterItemSelectedBinding((ConstraintLayout) rootView,
          spaces2ColleagueBookingFilterItemSelectedName,
          spaces2ColleagueBookingFilterItemSelectedRemove);
    }
    // The resource name is looked up only on this failure path, so a successful bind does no
    // resource lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
