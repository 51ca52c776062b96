/*
 * Binds a layout with a LinearLayoutCompat root and eight required descendants: a CButton, two
 * image views, a TextView, an EditText, a LinearLayout, an AppCompatTextView and a RecyclerView.
 * inflate builds the tree and hands its root to bind. bind resolves the eight ids one by one in a
 * fixed order. It returns a holder exposing them as final fields, or throws naming the first id
 * that is missing.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class Mec2DiscoverFilterPopup2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton btnApply;

  /**
   * Typed as AppCompatImageView rather than a button type, so any click handling has to be
   * attached to it as a view.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ImageView btnClearText;

  /**
   * Despite its field name this is a TextView, and a Button placed at this id would still pass,
   * since Button extends TextView.
   */
  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final LinearLayout mec2DiscoverPopupSearchBar;

  @NonNull
  public final AppCompatTextView popupTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private so that only bind creates instances, and only after it has confirmed that each of the
   * eight views exists.
   */
  private Mec2DiscoverFilterPopup2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull CButton btnApply, @NonNull AppCompatImageView btnBack,
      @NonNull ImageView btnClearText, @NonNull TextView btnSelectAll,
      @NonNull EditText editSearch, @NonNull LinearLayout mec2DiscoverPopupSearchBar,
      @NonNull AppCompatTextView popupTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.btnClearText = btnClearText;
    this.btnSelectAll = btnSelectAll;
    this.editSearch = editSearch;
    this.mec2DiscoverPopupSearchBar = mec2DiscoverPopupSearchBar;
    this.popupTitle = popupTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DiscoverFilterPopup2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DiscoverFilterPopup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the LinearLayoutCompat itself rather than parent, which is the
    // view bind casts. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mec2_discover_filter_popup2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DiscoverFilterPopup2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_apply;
      // findChildViewById searches the descendants of rootView and yields null when the id is
      // absent. A view of another type with this id throws ClassCastException when assigned to
      // CButton.
      CButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_text;
      ImageView btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      // The field name btnSelectAll comes from this mixed-case id, btn_selectAll.
      id = R.id.btn_selectAll;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.edit_search;
      // Typed EditText, so a view with this id that is a TextView but not an EditText fails the
      // cast.
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.mec2_discover_popup_search_bar;
      LinearLayout mec2DiscoverPopupSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverPopupSearchBar == null) {
        break missingId;
      }

      id = R.id.popup_title;
      AppCompatTextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all eight lookups return non-null. A root that is not a
      // LinearLayoutCompat fails this cast with ClassCastException.
      return new Mec2DiscoverFilterPopup2Binding((LinearLayoutCompat) rootView, btnApply, btnBack,
          btnClearText, btnSelectAll, editSearch, mec2DiscoverPopupSearchBar, popupTitle,
          recyclerView);
    }
    // Runs only after a break. If, for example, edit_search is the first id missing, the lookups
    // for the search bar, title and list are skipped and the message names edit_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
