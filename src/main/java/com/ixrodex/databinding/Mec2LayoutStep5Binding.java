/*
 * Inflates or binds the mec2_layout_step5 layout and exposes its eight required child views as
 * public final fields: two CButtons, one RecyclerView and five TextViews. Four of the lookups,
 * buttonSync, buttonSyncTop, select_all and textViewOr, use the same R.id constants as
 * Mec2LayoutStep4Binding, so the two layouts carry views with matching IDs. Both inflate overloads
 * end in bind. bind checks each view in a fixed order and throws a NullPointerException for the
 * first one missing. Otherwise bind passes all of them, with the root cast to LinearLayoutCompat,
 * to the private constructor.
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

public final class Mec2LayoutStep5Binding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same view object that bind was given or that inflate
   * produced.
   */
  private final LinearLayoutCompat rootView;

  public final CButton btnSkipSubmit;

  public final CButton btnSubmit;

  public final TextView buttonSync;

  public final TextView buttonSyncTop;

  public final RecyclerView communityCategoriesList;

  public final TextView selectAll;

  public final TextView stepCommunityTitleLabel;

  public final TextView textViewOr;

  private Mec2LayoutStep5Binding(LinearLayoutCompat rootView, CButton btnSkipSubmit,
      CButton btnSubmit, TextView buttonSync, TextView buttonSyncTop,
      RecyclerView communityCategoriesList, TextView selectAll, TextView stepCommunityTitleLabel,
      TextView textViewOr) {
    this.rootView = rootView;
    this.btnSkipSubmit = btnSkipSubmit;
    this.btnSubmit = btnSubmit;
    this.buttonSync = buttonSync;
    this.buttonSyncTop = buttonSyncTop;
    this.communityCategoriesList = communityCategoriesList;
    this.selectAll = selectAll;
    this.stepCommunityTitleLabel = stepCommunityTitleLabel;
    this.textViewOr = textViewOr;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static Mec2LayoutStep5Binding inflate(LayoutInflater inflater) {
    // A null parent and false mean the view is built without container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static Mec2LayoutStep5Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation is never told to attach; the explicit addView below does that, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mec2_layout_step5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Mec2LayoutStep5Binding bind(View rootView) {
    // A missing view is reported by the ID that was looked up last.
    int id;
    missingId: {
      id = R.id.btn_skip_submit;
      // Each lookup returns null rather than throwing when the ID is absent, which is what lets
      // the labelled block break out to a single error path.
      CButton btnSkipSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipSubmit == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      id = R.id.community_categories_list;
      // The view found under an ID is assigned to the declared field type, so a view of another
      // class under community_categories_list fails with ClassCastException here rather than
      // returning null.
      RecyclerView communityCategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (communityCategoriesList == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.step_community_title_label;
      TextView stepCommunityTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepCommunityTitleLabel == null) {
        break missingId;
      }

      id = R.id.textViewOr;
      TextView textViewOr = ViewBindings.findChildViewById(rootView, id);
      if (textViewOr == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null, so no field of the binding is ever
      // null.
      return new Mec2LayoutStep5Binding((LinearLayoutCompat) rootView, btnSkipSubmit, btnSubmit,
          buttonSync, buttonSyncTop, communityCategoriesList, selectAll, stepCommunityTitleLabel,
          textViewOr);
    }
    // Example: if every view through step_community_title_label is found but textViewOr is absent,
    // id holds R.id.textViewOr and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
