/*
 * Wraps the inflated empty-state reservation list item and keeps direct references to its card,
 * icon, label and wrapper, so callers avoid repeated view lookups. Both inflate overloads load the
 * layout and hand the root to bind. bind finds each required child and builds the immutable
 * binding, or throws an exception that names the first absent ID. The root card is exposed twice:
 * as the private root that getRoot returns and as the public card field.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2ReservationsListItemEmptyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView spaces2ReservationsItemEmpty;

  @NonNull
  public final SVGImageColorView spaces2ReservationsItemEmptyIconStart;

  @NonNull
  public final TextView spaces2ReservationsItemEmptyLabel;

  @NonNull
  public final LinearLayout spaces2ReservationsItemEmptyWrapper;

  private Spaces2ReservationsListItemEmptyBinding(@NonNull CardView rootView,
      @NonNull CardView spaces2ReservationsItemEmpty,
      @NonNull SVGImageColorView spaces2ReservationsItemEmptyIconStart,
      @NonNull TextView spaces2ReservationsItemEmptyLabel,
      @NonNull LinearLayout spaces2ReservationsItemEmptyWrapper) {
    this.rootView = rootView;
    this.spaces2ReservationsItemEmpty = spaces2ReservationsItemEmpty;
    this.spaces2ReservationsItemEmptyIconStart = spaces2ReservationsItemEmptyIconStart;
    this.spaces2ReservationsItemEmptyLabel = spaces2ReservationsItemEmptyLabel;
    this.spaces2ReservationsItemEmptyWrapper = spaces2ReservationsItemEmptyWrapper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ReservationsListItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ReservationsListItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always told not to attach. The parent is passed only so the inflater can build
    // the root's layout params, and attaching happens by hand below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.spaces2_reservations_list_item_empty, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ReservationsListItemEmptyBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; each step assigns it before searching, so after a
    // break it still names the missing view.
    int id;
    missingId: {
      // The root itself serves as this card instead of being found by lookup; the cast throws
      // ClassCastException if the view passed in is not a CardView.
      CardView spaces2ReservationsItemEmpty = (CardView) rootView;

      id = R.id.spaces2_reservations_item_empty_icon_start;
      // findChildViewById returns null when no descendant has the ID, and the null check then
      // leaves the labelled block.
      SVGImageColorView spaces2ReservationsItemEmptyIconStart = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemEmptyIconStart == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_empty_label;
      TextView spaces2ReservationsItemEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemEmptyLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_empty_wrapper;
      LinearLayout spaces2ReservationsItemEmptyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemEmptyWrapper == null) {
        break missingId;
      }

      return new Spaces2ReservationsListItemEmptyBinding((CardView) rootView,
          spaces2ReservationsItemEmpty, spaces2ReservationsItemEmptyIconStart,
          spaces2ReservationsItemEmptyLabel, spaces2ReservationsItemEmptyWrapper);
    }
    // Reached only through a break. For example, if the icon is found but the label is not, id
    // still holds R.id.spaces2_reservations_item_empty_label and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
