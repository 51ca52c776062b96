/*
 * Binds the content layout of a filter popup, whose root is a LinearLayoutCompat with seven
 * required children: a CButton, an SVGImageColorView, an ImageView, a TextView, an EditText, a
 * LinearLayout and a RecyclerView. inflate creates the views and hands the root to bind, which
 * resolves the children by id in a fixed order. Callers then reach the views through the public
 * final fields. No binding is returned unless every child was found with the expected type.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.melvetix.widget.SVGImageColorView;

public final class Mec2DiscoverFilterPopupContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton btnApply;

  @NonNull
  public final SVGImageColorView btnBack;

  @NonNull
  public final ImageView btnClearText;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final LinearLayout mec2DiscoverPopupSearchBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the only way to fill these fields, and it calls this only after every
   * lookup succeeded.
   */
  private Mec2DiscoverFilterPopupContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CButton btnApply, @NonNull SVGImageColorView btnBack,
      @NonNull ImageView btnClearText, @NonNull TextView btnSelectAll, @NonNull EditText editSearch,
      @NonNull LinearLayout mec2DiscoverPopupSearchBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.btnClearText = btnClearText;
    this.btnSelectAll = btnSelectAll;
    this.editSearch = editSearch;
    this.mec2DiscoverPopupSearchBar = mec2DiscoverPopupSearchBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DiscoverFilterPopupContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DiscoverFilterPopupContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts; passing
    // true would make LayoutInflater return parent instead.
    View root = inflater.inflate(R.layout.mec2_discover_filter_popup_content, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DiscoverFilterPopupContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_apply;
      // The generic result is cast to CButton on assignment, so a view with this id but another
      // type throws ClassCastException rather than taking the missing-view branch.
      CButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_back;
      SVGImageColorView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_text;
      ImageView btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      id = R.id.btn_selectAll;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.mec2_discover_popup_search_bar;
      LinearLayout mec2DiscoverPopupSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverPopupSearchBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; a root of another type throws
      // ClassCastException here.
      return new Mec2DiscoverFilterPopupContentBinding((LinearLayoutCompat) rootView, btnApply,
          btnBack, btnClearText, btnSelectAll, editSearch, mec2DiscoverPopupSearchBar,
          recyclerView);
    }
    // Checks run in field order, so if both btn_back and recycler_view are missing, id still holds
    // btn_back and only that one is named; getResourceName turns the int id into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
