/*
 * Inflates or binds the mec2_layout_step4 layout and exposes its eight required child views as
 * public final fields: two CButtons, one RecyclerView and five TextViews. Both inflate overloads
 * end in bind. bind looks each view up by ID in a fixed order, stops at the first one that is
 * absent and throws a NullPointerException naming it. When every view is found, bind builds the
 * binding with the root cast to LinearLayoutCompat. Fields are set once in the private
 * constructor, so a binding that exists always holds every view.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class Mec2LayoutStep4Binding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot with its concrete LinearLayoutCompat type; bind
   * supplies it by casting the view it was given.
   */
  private final LinearLayoutCompat rootView;

  public final CButton btnNext;

  public final CButton btnNotNow;

  public final TextView buttonSync;

  public final TextView buttonSyncTop;

  public final RecyclerView eventsList;

  public final TextView selectAll;

  public final TextView stepEventsTitleLabel;

  public final TextView textViewOr;

  private Mec2LayoutStep4Binding(LinearLayoutCompat rootView, CButton btnNext, CButton btnNotNow,
      TextView buttonSync, TextView buttonSyncTop, RecyclerView eventsList, TextView selectAll,
      TextView stepEventsTitleLabel, TextView textViewOr) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnNotNow = btnNotNow;
    this.buttonSync = buttonSync;
    this.buttonSyncTop = buttonSyncTop;
    this.eventsList = eventsList;
    this.selectAll = selectAll;
    this.stepEventsTitleLabel = stepEventsTitleLabel;
    this.textViewOr = textViewOr;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static Mec2LayoutStep4Binding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // the new view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static Mec2LayoutStep4Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False is always passed here so the inflater does not attach the view, while a non-null
    // parent still gives the root layout params that fit that container. Attaching is left to
    // addView below, which is called on parent directly, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mec2_layout_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Mec2LayoutStep4Binding bind(View rootView) {
    // A missing view is reported by the ID that was looked up last.
    int id;
    missingId: {
      id = R.id.btn_next;
      // findChildViewById searches only the children of rootView and their descendants, so an ID
      // carried by rootView itself is not matched, and a rootView that is not a ViewGroup yields
      // null for every ID.
      CButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_not_now;
      CButton btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.buttonSync;
      TextView buttonSync = ViewBindings.findChildViewById(rootView, id);
      if (buttonSync == null) {
        break missingId;
      }

      id = R.id.buttonSyncTop;
      TextView buttonSyncTop = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyncTop == null) {
        break missingId;
      }

      id = R.id.events_list;
      RecyclerView eventsList = ViewBindings.findChildViewById(rootView, id);
      if (eventsList == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.step_events_title_label;
      TextView stepEventsTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepEventsTitleLabel == null) {
        break missingId;
      }

      id = R.id.textViewOr;
      TextView textViewOr = ViewBindings.findChildViewById(rootView, id);
      if (textViewOr == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root of another type, which can
      // only happen when bind is called directly rather than through inflate.
      return new Mec2LayoutStep4Binding((LinearLayoutCompat) rootView, btnNext, btnNotNow,
          buttonSync, buttonSyncTop, eventsList, selectAll, stepEventsTitleLabel, textViewOr);
    }
    // Example: if btn_next is found but btn_not_now is not, id still holds R.id.btn_not_now. The
    // message ends with that ID's full resource name, and the six later lookups are never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
