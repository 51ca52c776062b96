/*
 * Collects the views of the mec_search_window layout into one holder: a search EditText with a
 * clear button and an icon inside a bar, a RecyclerView inside a SmartRefreshLayout, and a plain
 * View called touchOutside. inflate builds the tree and hands the layout root to bind. bind
 * resolves seven children by id in a fixed order and throws a NullPointerException naming the
 * first absent one. The root LinearLayout has no public field of its own and is reached only
 * through getRoot; universalSearchBar is a separate LinearLayout found below the root.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MecSearchWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClearText;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final RecyclerView mecSearchContainer;

  @NonNull
  public final SmartRefreshLayout mecSearchContainerParent;

  /**
   * Typed as plain View, so any view class carrying the touch_outside id satisfies the lookup.
   */
  @NonNull
  public final View touchOutside;

  @NonNull
  public final LinearLayout universalSearchBar;

  @NonNull
  public final ImageView universalSearchBarIcon;

  private MecSearchWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClearText,
      @NonNull EditText editSearch, @NonNull RecyclerView mecSearchContainer,
      @NonNull SmartRefreshLayout mecSearchContainerParent, @NonNull View touchOutside,
      @NonNull LinearLayout universalSearchBar, @NonNull ImageView universalSearchBarIcon) {
    this.rootView = rootView;
    this.btnClearText = btnClearText;
    this.editSearch = editSearch;
    this.mecSearchContainer = mecSearchContainer;
    this.mecSearchContainerParent = mecSearchContainerParent;
    this.touchOutside = touchOutside;
    this.universalSearchBar = universalSearchBar;
    this.universalSearchBarIcon = universalSearchBarIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MecSearchWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MecSearchWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by hand afterwards, so
    // bind gets the layout root, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.mec_search_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MecSearchWindowBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast only in the constructor call at the end, so a root that is not a
    // LinearLayout is noticed only after all seven ids have been found.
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

      id = R.id.mec_search_container;
      RecyclerView mecSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (mecSearchContainer == null) {
        break missingId;
      }

      id = R.id.mec_search_container_parent;
      // The RecyclerView is looked up before its SmartRefreshLayout container; the search covers
      // the subtree below the root, so the nesting between the two does not change the result.
      SmartRefreshLayout mecSearchContainerParent = ViewBindings.findChildViewById(rootView, id);
      if (mecSearchContainerParent == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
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

      return new MecSearchWindowBinding((LinearLayout) rootView, btnClearText, editSearch,
          mecSearchContainer, mecSearchContainerParent, touchOutside, universalSearchBar,
          universalSearchBarIcon);
    }
    // For example, if edit_search is absent, id still holds R.id.edit_search here, and the message
    // reads Missing required view with ID: followed by a package-qualified name ending in
    // id/edit_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
