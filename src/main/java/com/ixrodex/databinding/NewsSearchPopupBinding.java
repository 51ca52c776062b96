/*
 * Binds the news_search_popup layout: its LinearLayout root and six child views, one of them a
 * FilterRecyclerView, are captured once and exposed as final fields. The inflate overloads build
 * the layout detached and pass the root to bind. bind looks up each child by ID in order and
 * either constructs the binding or throws a NullPointerException naming the first ID not found.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.news.ui.search.FilterRecyclerView;

public final class NewsSearchPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClearText;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final FilterRecyclerView filterList;

  @NonNull
  public final ImageView newsSearchPopUpIcon;

  @NonNull
  public final FrameLayout newsSearchPopUpWrapper;

  @NonNull
  public final LinearLayout universalSearchBar;

  /**
   * Private, so a binding is only built by bind once all six views exist.
   */
  private NewsSearchPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClearText, @NonNull EditText editSearch,
      @NonNull FilterRecyclerView filterList, @NonNull ImageView newsSearchPopUpIcon,
      @NonNull FrameLayout newsSearchPopUpWrapper, @NonNull LinearLayout universalSearchBar) {
    this.rootView = rootView;
    this.btnClearText = btnClearText;
    this.editSearch = editSearch;
    this.filterList = filterList;
    this.newsSearchPopUpIcon = newsSearchPopUpIcon;
    this.newsSearchPopUpWrapper = newsSearchPopUpWrapper;
    this.universalSearchBar = universalSearchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSearchPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSearchPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so this call returns the layout root, not
    // parent; attaching happens below only on request.
    View root = inflater.inflate(R.layout.news_search_popup, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsSearchPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so when a break leaves this block it still holds the ID
    // that could not be found; with btn_clear_text present but edit_search absent, the message
    // names edit_search.
    missingId: {
      id = R.id.btn_clear_text;
      ImageView btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.filter_list;
      // The generic findChildViewById takes FilterRecyclerView from the declared type, so a view
      // with this ID of another class fails here with ClassCastException, not with the
      // missing-view error.
      FilterRecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.news_search_pop_up_icon;
      ImageView newsSearchPopUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (newsSearchPopUpIcon == null) {
        break missingId;
      }

      id = R.id.news_search_pop_up_wrapper;
      FrameLayout newsSearchPopUpWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newsSearchPopUpWrapper == null) {
        break missingId;
      }

      id = R.id.universal_search_bar;
      LinearLayout universalSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchBar == null) {
        break missingId;
      }

      // All six lookups succeeded; the root itself is cast to LinearLayout, which throws if the
      // layout's root is of another type.
      return new NewsSearchPopupBinding((LinearLayout) rootView, btnClearText, editSearch,
          filterList, newsSearchPopUpIcon, newsSearchPopUpWrapper, universalSearchBar);
    }
    // Turns the numeric ID into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
