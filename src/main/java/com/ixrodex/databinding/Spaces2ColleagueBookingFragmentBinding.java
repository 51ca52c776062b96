/*
 * Wraps the spaces2_colleague_booking_fragment layout in an object whose twelve final fields point
 * at its views, one of them through a nested filter binding, so callers reach them without
 * repeated view lookups. Either inflate method builds the view tree and passes it to bind. bind
 * looks up every required id in a fixed order and constructs the binding only when all of them are
 * found. A missing id stops the lookup at that id and raises a NullPointerException naming it, so
 * no partly bound object is ever returned. The fields are set once in the private constructor and
 * never reassigned.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.NestedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class Spaces2ColleagueBookingFragmentBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it receives to FrameLayout, so a layout whose root
   * has another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the binding built from the included filter view, not the view itself, so that subtree's
   * children are reached through the nested binding's own fields.
   */
  @NonNull
  public final Spaces2ColleagueBookingFilterBinding spaces2ColleagueBookingFilter;

  /**
   * Kept as a plain View, so the layout may put any view class under this id without breaking
   * bind.
   */
  @NonNull
  public final View spaces2ColleaguesBookingInputLine;

  @NonNull
  public final LinearLayout spaces2ColleaguesBookingLayout;

  @NonNull
  public final TextView spaces2ColleaguesBookingSearch;

  /**
   * Typed as this module's NestedRecyclerView, so a layout that declares some other class under
   * this id fails in bind with a ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final NestedRecyclerView spaces2ColleaguesBookingsContainer;

  @NonNull
  public final FrameLayout spaces2ColleaguesBookingsContainerLayout;

  @NonNull
  public final LinearLayout spaces2ColleaguesBookingsCover;

  @NonNull
  public final SmartRefreshLayout spaces2ColleaguesBookingsRefresh;

  @NonNull
  public final ConstraintLayout spaces2ColleaguesContainer;

  @NonNull
  public final RecyclerView spaces2ColleaguesFilter;

  @NonNull
  public final RecyclerView spaces2ColleaguesFilterSelectedUser;

  @NonNull
  public final TextView spaces2ColleaguesNotFoundDates;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * each lookup has succeeded.
   */
  private Spaces2ColleagueBookingFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Spaces2ColleagueBookingFilterBinding spaces2ColleagueBookingFilter,
      @NonNull View spaces2ColleaguesBookingInputLine,
      @NonNull LinearLayout spaces2ColleaguesBookingLayout,
      @NonNull TextView spaces2ColleaguesBookingSearch,
      @NonNull NestedRecyclerView spaces2ColleaguesBookingsContainer,
      @NonNull FrameLayout spaces2ColleaguesBookingsContainerLayout,
      @NonNull LinearLayout spaces2ColleaguesBookingsCover,
      @NonNull SmartRefreshLayout spaces2ColleaguesBookingsRefresh,
      @NonNull ConstraintLayout spaces2ColleaguesContainer,
      @NonNull RecyclerView spaces2ColleaguesFilter,
      @NonNull RecyclerView spaces2ColleaguesFilterSelectedUser,
      @NonNull TextView spaces2ColleaguesNotFoundDates) {
    this.rootView = rootView;
    this.spaces2ColleagueBookingFilter = spaces2ColleagueBookingFilter;
    this.spaces2ColleaguesBookingInputLine = spaces2ColleaguesBookingInputLine;
    this.spaces2ColleaguesBookingLayout = spaces2ColleaguesBookingLayout;
    this.spaces2ColleaguesBookingSearch = spaces2ColleaguesBookingSearch;
    this.spaces2ColleaguesBookingsContainer = spaces2ColleaguesBookingsContainer;
    this.spaces2ColleaguesBookingsContainerLayout = spaces2ColleaguesBookingsContainerLayout;
    this.spaces2ColleaguesBookingsCover = spaces2ColleaguesBookingsCover;
    this.spaces2ColleaguesBookingsRefresh = spaces2ColleaguesBookingsRefresh;
    this.spaces2ColleaguesContainer = spaces2ColleaguesContainer;
    this.spaces2ColleaguesFilter = spaces2ColleaguesFilter;
    this.spaces2ColleaguesFilterSelectedUser = spaces2ColleaguesFilterSelectedUser;
    this.spaces2ColleaguesNotFoundDates = spaces2ColleaguesNotFoundDates;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was passed to bind, already cast to FrameLayout.
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueBookingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueBookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from that parent while still returning the root itself; attaching is done separately below,
    // only on request.
    View root = inflater.inflate(R.layout.spaces2_colleague_booking_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueBookingFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds the id reported in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw below; reaching the return means all twelve ids were resolved.
    missingId: {
      id = R.id.spaces2_colleague_booking_filter;
      // findChildViewById searches the views under rootView and returns null when none of them
      // carries the id.
      View spaces2ColleagueBookingFilter = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilter == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding straight away, so the constructor receives
      // the nested binding rather than the raw view.
      Spaces2ColleagueBookingFilterBinding binding_spaces2ColleagueBookingFilter = Spaces2ColleagueBookingFilterBinding.bind(spaces2ColleagueBookingFilter);

      id = R.id.spaces2_colleagues_booking_input_line;
      View spaces2ColleaguesBookingInputLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesBookingInputLine == null) {
        break missingId;
      }

      id = R.id.spaces2_colleagues_booking_layout;
      LinearLayout spaces2ColleaguesBookingLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesBookingLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_colleagues_booking_search;
      TextView spaces2ColleaguesBookingSearch = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesBookingSearch == null) {
        break missingId;
      }

      id = R.id.spaces2_colleagues_bookings_container;
      NestedRecyclerView spaces2ColleaguesBookingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesBookingsContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_colleagues_bookings_container_layout;
      FrameLayout spaces2ColleaguesBookingsContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesBookingsContainerLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_colleagues_bookings_cover;
      LinearLayout spaces2ColleaguesBookingsCover = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesBookingsCover == null) {
        break missingId;
      }

      id = R.id.spaces2_colleagues_bookings_refresh;
      SmartRefreshLayout spaces2ColleaguesBookingsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesBookingsRefresh == null) {
        break missingId;
      }

      id = R.id.spaces2_colleagues_container;
      ConstraintLayout spaces2ColleaguesContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_colleagues_filter;
      RecyclerView spaces2ColleaguesFilter = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesFilter == null) {
        break missingId;
      }

      id = R.id.spaces2_colleagues_filter_selected_user;
      RecyclerView spaces2ColleaguesFilterSelectedUser = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesFilterSelectedUser == null) {
        break missingId;
      }

      id = R.id.spaces2_colleagues_not_found_dates;
      TextView spaces2ColleaguesNotFoundDates = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesNotFoundDates == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup; a root that is not a FrameLayout
      // throws a ClassCastException even when all children were found.
      return new Spaces2ColleagueBookingFragmentBinding((FrameLayout) rootView,
          binding_spaces2ColleagueBookingFilter, spaces2ColleaguesBookingInputLine,
          spaces2ColleaguesBookingLayout, spaces2ColleaguesBookingSearch,
          spaces2ColleaguesBookingsContainer, spaces2ColleaguesBookingsContainerLayout,
          spaces2ColleaguesBookingsCover, spaces2ColleaguesBookingsRefresh,
          spaces2ColleaguesContainer, spaces2ColleaguesFilter, spaces2ColleaguesFilterSelectedUser,
          spaces2ColleaguesNotFoundDates);
    }
    // Lookups run in a fixed order, so only the first missing id is reported: if both
    // spaces2_colleagues_booking_layout and spaces2_colleagues_filter are absent, the third check
    // breaks first and the message names the booking layout, resolved into its package:id/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The resolved resource name is appended to a fixed prefix, so the message identifies the view
    // without needing a raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
