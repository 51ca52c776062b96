/*
 * Binds the spaces2_colleague_booking_item_datetime layout, whose root is itself a TextView; with
 * no child ids to look up, the binding only exposes that view through getRoot.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

public final class Spaces2ColleagueBookingItemDatetimeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private Spaces2ColleagueBookingItemDatetimeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueBookingItemDatetimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueBookingItemDatetimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the TextView root itself.
    View root = inflater.inflate(R.layout.spaces2_colleague_booking_item_datetime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueBookingItemDatetimeBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this null check is the only validation; a non-null
    // root that is not a TextView still fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Spaces2ColleagueBookingItemDatetimeBinding((TextView) rootView);
  }
}
