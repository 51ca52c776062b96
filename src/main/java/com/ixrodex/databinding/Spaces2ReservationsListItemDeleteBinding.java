/*
 * Binds a delete panel layout, rooted at a LinearLayoutCompat, to typed references for its text
 * options, a divider, an icon, a label and two inner containers. It can be inflated on its own, or
 * bound to an existing view, which is how Spaces2ReservationsListItemBinding.bind uses it for the
 * panel in each card. bind looks up the eight children in a fixed order and either returns a
 * complete instance or throws naming the first missing id.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2ReservationsListItemDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView spaces2ReservationBack;

  @NonNull
  public final TextView spaces2ReservationCancelAll;

  /**
   * Plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View spaces2ReservationCancelAllLine;

  @NonNull
  public final TextView spaces2ReservationCancelDay;

  @NonNull
  public final SVGImageColorView spaces2ReservationDeleteIcon;

  @NonNull
  public final TextView spaces2ReservationDeleteLabel;

  @NonNull
  public final LinearLayoutCompat spaces2ReservationDeskDeleteContainer;

  @NonNull
  public final LinearLayoutCompat spaces2ReservationDeskItemFooter;

  private Spaces2ReservationsListItemDeleteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView spaces2ReservationBack, @NonNull TextView spaces2ReservationCancelAll,
      @NonNull View spaces2ReservationCancelAllLine, @NonNull TextView spaces2ReservationCancelDay,
      @NonNull SVGImageColorView spaces2ReservationDeleteIcon,
      @NonNull TextView spaces2ReservationDeleteLabel,
      @NonNull LinearLayoutCompat spaces2ReservationDeskDeleteContainer,
      @NonNull LinearLayoutCompat spaces2ReservationDeskItemFooter) {
    this.rootView = rootView;
    this.spaces2ReservationBack = spaces2ReservationBack;
    this.spaces2ReservationCancelAll = spaces2ReservationCancelAll;
    this.spaces2ReservationCancelAllLine = spaces2ReservationCancelAllLine;
    this.spaces2ReservationCancelDay = spaces2ReservationCancelDay;
    this.spaces2ReservationDeleteIcon = spaces2ReservationDeleteIcon;
    this.spaces2ReservationDeleteLabel = spaces2ReservationDeleteLabel;
    this.spaces2ReservationDeskDeleteContainer = spaces2ReservationDeskDeleteContainer;
    this.spaces2ReservationDeskItemFooter = spaces2ReservationDeskItemFooter;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // For a panel bound from a list item, this is the same view that item found under its delete
    // layout id.
    return rootView;
  }

  @NonNull
  public static Spaces2ReservationsListItemDeleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ReservationsListItemDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; the view is added below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.spaces2_reservations_list_item_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ReservationsListItemDeleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches each child's whole subtree, so these views may sit at any depth
      // below the root.
      id = R.id.spaces2_reservation_back;
      TextView spaces2ReservationBack = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationBack == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_cancel_all;
      TextView spaces2ReservationCancelAll = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationCancelAll == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_cancel_all_line;
      View spaces2ReservationCancelAllLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationCancelAllLine == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_cancel_day;
      TextView spaces2ReservationCancelDay = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationCancelDay == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_delete_icon;
      SVGImageColorView spaces2ReservationDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationDeleteIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_delete_label;
      TextView spaces2ReservationDeleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationDeleteLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_desk_delete_container;
      LinearLayoutCompat spaces2ReservationDeskDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationDeskDeleteContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_desk_item_footer;
      LinearLayoutCompat spaces2ReservationDeskItemFooter = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationDeskItemFooter == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root of another class with every id present
      // throws ClassCastException, not the missing-view exception.
      return new Spaces2ReservationsListItemDeleteBinding((LinearLayoutCompat) rootView,
          spaces2ReservationBack, spaces2ReservationCancelAll, spaces2ReservationCancelAllLine,
          spaces2ReservationCancelDay, spaces2ReservationDeleteIcon, spaces2ReservationDeleteLabel,
          spaces2ReservationDeskDeleteContainer, spaces2ReservationDeskItemFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // As an unchecked exception it passes through the list item's bind, which does not catch it,
    // up to that method's caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
