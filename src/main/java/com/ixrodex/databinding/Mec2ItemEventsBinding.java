/*
 * Inflates mec2_item_events into a FrameLayout and keeps final references to its checkbox, two
 * text views and image view. inflate creates the views and calls bind. bind finds the four
 * children by id and stops at the first absent one; otherwise it builds the binding through the
 * private constructor, so every public field is non-null once an instance exists.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2ItemEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbItemEvent;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventNumber;

  @NonNull
  public final ImageView ivRightArrow;

  private Mec2ItemEventsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox cbItemEvent, @NonNull TextView eventName,
      @NonNull TextView eventNumber, @NonNull ImageView ivRightArrow) {
    this.rootView = rootView;
    this.cbItemEvent = cbItemEvent;
    this.eventName = eventName;
    this.eventNumber = eventNumber;
    this.ivRightArrow = ivRightArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2ItemEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2ItemEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive layout params. Attaching is left to addView below, which
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.mec2_item_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2ItemEventsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups are checked in the order checkbox, event_name, event_number, iv_right_arrow.
      // If only event_number is missing, the first two lookups succeed and the exception names
      // event_number.
      id = R.id.cb_item_event;
      AppCompatCheckBox cbItemEvent = ViewBindings.findChildViewById(rootView, id);
      if (cbItemEvent == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.event_number;
      TextView eventNumber = ViewBindings.findChildViewById(rootView, id);
      if (eventNumber == null) {
        break missingId;
      }

      // The search stays under rootView, so sharing this id with the arrow in mec2_item_community
      // does not mix the two layouts.
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView's class is not a FrameLayout.
      return new Mec2ItemEventsBinding((FrameLayout) rootView, cbItemEvent, eventName, eventNumber,
          ivRightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
