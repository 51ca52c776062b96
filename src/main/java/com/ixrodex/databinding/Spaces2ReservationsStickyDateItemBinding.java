/*
 * Binds the sticky date header item, a constraint layout holding one date text view. inflate loads
 * the layout and passes the root to bind. bind finds the text view by ID and returns the binding,
 * or throws a NullPointerException naming that ID when the view is absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Spaces2ReservationsStickyDateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView spaces2ReservationDate;

  private Spaces2ReservationsStickyDateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView spaces2ReservationDate) {
    this.rootView = rootView;
    this.spaces2ReservationDate = spaces2ReservationDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ReservationsStickyDateItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root element are dropped, because
    // none can be generated without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ReservationsStickyDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spaces2_reservations_sticky_date_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ReservationsStickyDateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spaces2_reservation_date;
      AppCompatTextView spaces2ReservationDate = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationDate == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other view type throws
      // ClassCastException.
      return new Spaces2ReservationsStickyDateItemBinding((ConstraintLayout) rootView,
          spaces2ReservationDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
