/*
 * Binds a layout whose ConstraintLayout root holds two ImageView arrows and a CardView container,
 * and exposes each child as a final field. Both inflate overloads end in bind, which can also be
 * called on a view that is already inflated. bind finds the three children in a fixed order and
 * builds the one instance; if any child is absent it throws a NullPointerException naming that id,
 * so a binding it returns never holds a null view.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Spaces2ColleagueBookingDialog2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView spaces2PopupArrowUp;

  @NonNull
  public final ImageView spaces2PopupMessageArrowDown;

  @NonNull
  public final CardView spaces2PopupWithArrowContainer;

  private Spaces2ColleagueBookingDialog2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView spaces2PopupArrowUp, @NonNull ImageView spaces2PopupMessageArrowDown,
      @NonNull CardView spaces2PopupWithArrowContainer) {
    this.rootView = rootView;
    this.spaces2PopupArrowUp = spaces2PopupArrowUp;
    this.spaces2PopupMessageArrowDown = spaces2PopupMessageArrowDown;
    this.spaces2PopupWithArrowContainer = spaces2PopupWithArrowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueBookingDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueBookingDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the call returns the layout root itself rather than
    // parent; the root is attached by hand afterwards, so bind still receives the root.
    View root = inflater.inflate(R.layout.spaces2_colleague_booking_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueBookingDialog2Binding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.spaces2_popup_arrow_up;
      ImageView spaces2PopupArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (spaces2PopupArrowUp == null) {
        break missingId;
      }

      id = R.id.spaces2_popup_message_arrow_down;
      ImageView spaces2PopupMessageArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (spaces2PopupMessageArrowDown == null) {
        break missingId;
      }

      id = R.id.spaces2_popup_with_arrow_container;
      CardView spaces2PopupWithArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2PopupWithArrowContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new Spaces2ColleagueBookingDialog2Binding((ConstraintLayout) rootView,
          spaces2PopupArrowUp, spaces2PopupMessageArrowDown, spaces2PopupWithArrowContainer);
    }
    // Only a break reaches this point, so id is the first child not found; if the up arrow exists
    // but the down arrow does not, the message carries the full resource name of
    // spaces2_popup_message_arrow_down.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
