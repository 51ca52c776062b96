/*
 * Binds the more-sites popup layout: a RecyclerView, a back button, a title and a SearchView under
 * a LinearLayout root. inflate builds the tree from the layout resource and passes the root to
 * bind. bind looks up the four views in a fixed order and returns the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2SitesMorePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView moreSitesRecyclerview;

  @NonNull
  public final AppCompatImageView popupBackButton;

  @NonNull
  public final AppCompatTextView popupTitle;

  @NonNull
  public final SearchView searchView;

  private Mec2SitesMorePopupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView moreSitesRecyclerview, @NonNull AppCompatImageView popupBackButton,
      @NonNull AppCompatTextView popupTitle, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.moreSitesRecyclerview = moreSitesRecyclerview;
    this.popupBackButton = popupBackButton;
    this.popupTitle = popupTitle;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2SitesMorePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2SitesMorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but false keeps attaching a separate step, done by addView only on request.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.mec2_sites_more_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2SitesMorePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that the shared error code after the block can report it.
      // For example, with the RecyclerView, back button and title found but no search view, the
      // break leaves id equal to R.id.search_view.
      id = R.id.more_sites_recyclerview;
      RecyclerView moreSitesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (moreSitesRecyclerview == null) {
        break missingId;
      }

      id = R.id.popup_back_button;
      AppCompatImageView popupBackButton = ViewBindings.findChildViewById(rootView, id);
      if (popupBackButton == null) {
        break missingId;
      }

      id = R.id.popup_title;
      AppCompatTextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, even
      // when all four children were found.
      return new Mec2SitesMorePopupBinding((LinearLayout) rootView, moreSitesRecyclerview,
          popupBackButton, popupTitle, searchView);
    }
    // id holds the ID of the lookup that returned null, turned here into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
