/*
 * Inflates or binds the mec2_my_day_layout layout and exposes five required child views as public
 * final fields: a CButton, two RadioButtons and two LinearLayout containers. The root here is a
 * plain LinearLayout. Both inflate overloads end in bind, which looks the views up by ID in a
 * fixed order. bind throws a NullPointerException naming the first ID not found, and only a
 * complete set reaches the private constructor.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class Mec2MyDayLayoutBinding implements ViewBinding {
  /**
   * Typed as android.widget.LinearLayout, so getRoot returns that type and bind casts the given
   * root to it.
   */
  private final LinearLayout rootView;

  public final CButton btnApply;

  public final RadioButton rbReservationsFollowBySites;

  public final RadioButton rbSitesFollowByReservations;

  public final LinearLayout reservationsFollowBySitesContainer;

  public final LinearLayout sitesFollowByReservationsContainer;

  private Mec2MyDayLayoutBinding(LinearLayout rootView, CButton btnApply,
      RadioButton rbReservationsFollowBySites, RadioButton rbSitesFollowByReservations,
      LinearLayout reservationsFollowBySitesContainer, LinearLayout sitesFollowByReservationsContainer) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.rbReservationsFollowBySites = rbReservationsFollowBySites;
    this.rbSitesFollowByReservations = rbSitesFollowByReservations;
    this.reservationsFollowBySitesContainer = reservationsFollowBySitesContainer;
    this.sitesFollowByReservationsContainer = sitesFollowByReservationsContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static Mec2MyDayLayoutBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent, so the view gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static Mec2MyDayLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment happens only through addView below, and only when attachToParent is true; parent
    // must then be non-null or that call fails.
    View root = inflater.inflate(R.layout.mec2_my_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Mec2MyDayLayoutBinding bind(View rootView) {
    // A missing view is reported by the ID that was looked up last.
    int id;
    missingId: {
      id = R.id.btn_apply;
      // Lookups run in this order, and the order decides which ID is reported when more than one
      // view is missing.
      CButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.rb_reservations_follow_by_sites;
      RadioButton rbReservationsFollowBySites = ViewBindings.findChildViewById(rootView, id);
      if (rbReservationsFollowBySites == null) {
        break missingId;
      }

      id = R.id.rb_sites_follow_by_reservations;
      RadioButton rbSitesFollowByReservations = ViewBindings.findChildViewById(rootView, id);
      if (rbSitesFollowByReservations == null) {
        break missingId;
      }

      id = R.id.reservations_follow_by_sites_container;
      LinearLayout reservationsFollowBySitesContainer = ViewBindings.findChildViewById(rootView, id);
      if (reservationsFollowBySitesContainer == null) {
        break missingId;
      }

      id = R.id.sites_follow_by_reservations_container;
      LinearLayout sitesFollowByReservationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sitesFollowByReservationsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a LinearLayout.
      return new Mec2MyDayLayoutBinding((LinearLayout) rootView, btnApply,
          rbReservationsFollowBySites, rbSitesFollowByReservations,
          reservationsFollowBySitesContainer, sitesFollowByReservationsContainer);
    }
    // Example: with btn_apply and rb_reservations_follow_by_sites present but
    // rb_sites_follow_by_reservations absent, id is R.id.rb_sites_follow_by_reservations and the
    // two container lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
