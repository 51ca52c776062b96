/*
 * Binds the reservation menu header layout. inflate builds the view tree from the layout resource
 * and passes its root to bind. bind requires two text views, one for the time and one for the
 * title, and wraps them with the LinearLayout root. If either view is absent, bind throws a
 * NullPointerException naming that ID rather than returning a binding.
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

public final class Mec2MydayReservationMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mec2MydayReservationMenuHeaderTime;

  @NonNull
  public final TextView mec2MydayReservationMenuHeaderTitle;

  private Mec2MydayReservationMenuHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mec2MydayReservationMenuHeaderTime,
      @NonNull TextView mec2MydayReservationMenuHeaderTitle) {
    this.rootView = rootView;
    this.mec2MydayReservationMenuHeaderTime = mec2MydayReservationMenuHeaderTime;
    this.mec2MydayReservationMenuHeaderTitle = mec2MydayReservationMenuHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2MydayReservationMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2MydayReservationMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached by addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mec2_myday_reservation_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2MydayReservationMenuHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The time view is looked up before the title view. If both are missing, only the time view's
    // ID is reported, because the first break ends the block.
    missingId: {
      id = R.id.mec2_myday_reservation_menu_header_time;
      TextView mec2MydayReservationMenuHeaderTime = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydayReservationMenuHeaderTime == null) {
        break missingId;
      }

      id = R.id.mec2_myday_reservation_menu_header_title;
      TextView mec2MydayReservationMenuHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydayReservationMenuHeaderTitle == null) {
        break missingId;
      }

      return new Mec2MydayReservationMenuHeaderBinding((LinearLayout) rootView,
          mec2MydayReservationMenuHeaderTime, mec2MydayReservationMenuHeaderTitle);
    }
    // id holds the ID of the lookup that broke out of the block, which is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
