/*
 * Inflates or binds the mec2_my_reservations_layout layout and exposes its nine required child
 * views as public final fields. These include a ProgressBar with a TextView, a RecyclerView inside
 * a FrameLayout, two LinearLayoutCompat groups, two more TextViews and an SVGImageColorView. The
 * root is a plain LinearLayout even though two descendants are LinearLayoutCompat. Both inflate
 * overloads end in bind, which looks the views up by ID in a fixed order. bind throws a
 * NullPointerException naming the first ID not found; when all nine are present it passes them to
 * the private constructor. The loading and loading_desc lookups use the same R.id constants as
 * Mec2MySitesLayoutBinding.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class Mec2MyReservationsLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete LinearLayout type; bind fills it by casting the view
   * it was given.
   */
  private final LinearLayout rootView;

  public final ProgressBar loading;

  public final TextView loadingDesc;

  public final LinearLayoutCompat mec2LoadingMyDay;

  public final RecyclerView mec2MydayReservations;

  public final FrameLayout mec2MydayReservationsContainer;

  public final LinearLayoutCompat mec2MydayReservationsCover;

  public final TextView mec2MydayReservationsDate;

  public final SVGImageColorView mec2MydayReservationsDateSelector;

  public final TextView mec2MydayReservationsToday;

  private Mec2MyReservationsLayoutBinding(LinearLayout rootView, ProgressBar loading,
      TextView loadingDesc, LinearLayoutCompat mec2LoadingMyDay,
      RecyclerView mec2MydayReservations, FrameLayout mec2MydayReservationsContainer,
      LinearLayoutCompat mec2MydayReservationsCover, TextView mec2MydayReservationsDate,
      SVGImageColorView mec2MydayReservationsDateSelector, TextView mec2MydayReservationsToday) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingDesc = loadingDesc;
    this.mec2LoadingMyDay = mec2LoadingMyDay;
    this.mec2MydayReservations = mec2MydayReservations;
    this.mec2MydayReservationsContainer = mec2MydayReservationsContainer;
    this.mec2MydayReservationsCover = mec2MydayReservationsCover;
    this.mec2MydayReservationsDate = mec2MydayReservationsDate;
    this.mec2MydayReservationsDateSelector = mec2MydayReservationsDateSelector;
    this.mec2MydayReservationsToday = mec2MydayReservationsToday;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static Mec2MyReservationsLayoutBinding inflate(LayoutInflater inflater) {
    // No parent means no container layout params for the root and no attachment.
    return inflate(inflater, null, false);
  }

  public static Mec2MyReservationsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is never attached by the inflater itself; when attachToParent is true it is added
    // with addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.mec2_my_reservations_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Mec2MyReservationsLayoutBinding bind(View rootView) {
    // A missing view is reported by the ID that was looked up last.
    int id;
    missingId: {
      id = R.id.loading;
      // The ID loading is searched only among rootView's descendants, so a root that is not a
      // ViewGroup fails here on the first lookup and loading is reported missing.
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_desc;
      TextView loadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (loadingDesc == null) {
        break missingId;
      }

      id = R.id.mec2_loading_my_day;
      // mec2_loading_my_day and mec2_myday_reservations_cover are both LinearLayoutCompat and are
      // told apart only by their IDs, so swapping the IDs in the layout would bind each field to
      // the other view without any error.
      LinearLayoutCompat mec2LoadingMyDay = ViewBindings.findChildViewById(rootView, id);
      if (mec2LoadingMyDay == null) {
        break missingId;
      }

      id = R.id.mec2_myday_reservations;
      RecyclerView mec2MydayReservations = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydayReservations == null) {
        break missingId;
      }

      id = R.id.mec2_myday_reservations_container;
      FrameLayout mec2MydayReservationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydayReservationsContainer == null) {
        break missingId;
      }

      id = R.id.mec2_myday_reservations_cover;
      LinearLayoutCompat mec2MydayReservationsCover = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydayReservationsCover == null) {
        break missingId;
      }

      id = R.id.mec2_myday_reservations_date;
      TextView mec2MydayReservationsDate = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydayReservationsDate == null) {
        break missingId;
      }

      id = R.id.mec2_myday_reservations_date_selector;
      // The result is assigned as SVGImageColorView, so a view of another class under this ID
      // throws ClassCastException instead of being reported as missing.
      SVGImageColorView mec2MydayReservationsDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydayReservationsDateSelector == null) {
        break missingId;
      }

      id = R.id.mec2_myday_reservations_today;
      TextView mec2MydayReservationsToday = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydayReservationsToday == null) {
        break missingId;
      }

      // All nine references are non-null here, and the cast of rootView throws ClassCastException
      // if the given root is not a LinearLayout.
      return new Mec2MyReservationsLayoutBinding((LinearLayout) rootView, loading, loadingDesc,
          mec2LoadingMyDay, mec2MydayReservations, mec2MydayReservationsContainer,
          mec2MydayReservationsCover, mec2MydayReservationsDate, mec2MydayReservationsDateSelector,
          mec2MydayReservationsToday);
    }
    // Example: if every view up to mec2_myday_reservations_date_selector is found but
    // mec2_myday_reservations_today is not, id holds R.id.mec2_myday_reservations_today and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
