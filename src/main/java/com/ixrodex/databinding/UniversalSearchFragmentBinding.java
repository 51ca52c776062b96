/*
 * Inflates the universal_search_fragment layout and binds its seven child views to public fields
 * under a ConstraintLayout root. Those views are a clear-text image, a search bar with its icon,
 * an EditText, a ProgressBar, a RecyclerView and a SmartRefreshLayout. Both inflate overloads go
 * through bind, which looks up every id before building the object. The first absent id stops the
 * process with a NullPointerException that names it. A caller therefore either gets all seven
 * views or no binding at all.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class UniversalSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClearText;

  @NonNull
  public final LinearLayout universalSearchBar;

  @NonNull
  public final ImageView universalSearchBarIcon;

  @NonNull
  public final EditText universalSearchEdit;

  @NonNull
  public final ProgressBar universalSearchLoader;

  @NonNull
  public final RecyclerView universalSearchResult;

  @NonNull
  public final SmartRefreshLayout universalSearchResultRefresh;

  /**
   * This is private, so instances come only from bind, which has already confirmed that each of
   * the seven views exists.
   */
  private UniversalSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClearText, @NonNull LinearLayout universalSearchBar,
      @NonNull ImageView universalSearchBarIcon, @NonNull EditText universalSearchEdit,
      @NonNull ProgressBar universalSearchLoader, @NonNull RecyclerView universalSearchResult,
      @NonNull SmartRefreshLayout universalSearchResultRefresh) {
    this.rootView = rootView;
    this.btnClearText = btnClearText;
    this.universalSearchBar = universalSearchBar;
    this.universalSearchBarIcon = universalSearchBarIcon;
    this.universalSearchEdit = universalSearchEdit;
    this.universalSearchLoader = universalSearchLoader;
    this.universalSearchResult = universalSearchResult;
    this.universalSearchResultRefresh = universalSearchResultRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached. The
    // caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the inflated ConstraintLayout itself, which
    // is what bind expects. The parent is still passed so its layout params apply.
    View root = inflater.inflate(R.layout.universal_search_fragment, parent, false);
    if (attachToParent) {
      // Attaching by hand happens only after inflation succeeds. If attachToParent is true, parent
      // must not be null, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break at any step leaves id pointing at the view
      // that was not found. With several ids absent, only the earliest one in this order is
      // reported.
      id = R.id.btn_clear_text;
      ImageView btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      id = R.id.universal_search_bar;
      LinearLayout universalSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchBar == null) {
        break missingId;
      }

      id = R.id.universal_search_bar_icon;
      ImageView universalSearchBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchBarIcon == null) {
        break missingId;
      }

      id = R.id.universal_search_edit;
      EditText universalSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchEdit == null) {
        break missingId;
      }

      id = R.id.universal_search_loader;
      ProgressBar universalSearchLoader = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchLoader == null) {
        break missingId;
      }

      id = R.id.universal_search_result;
      RecyclerView universalSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchResult == null) {
        break missingId;
      }

      id = R.id.universal_search_result_refresh;
      // findChildViewById is generic, so the assignment casts the result. A view with this id that
      // is not a SmartRefreshLayout throws ClassCastException rather than reaching the null check.
      SmartRefreshLayout universalSearchResultRefresh = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchResultRefresh == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; bind does not check the
      // root's own id.
      return new UniversalSearchFragmentBinding((ConstraintLayout) rootView, btnClearText,
          universalSearchBar, universalSearchBarIcon, universalSearchEdit, universalSearchLoader,
          universalSearchResult, universalSearchResultRefresh);
    }
    // id still holds the lookup that returned null, and its resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
