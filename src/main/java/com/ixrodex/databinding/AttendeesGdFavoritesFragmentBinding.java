/*
 * Gives typed access to the views of the attendees_gd_favorites_fragment layout. The inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child by
 * ID and wraps the three included sub-layouts in their own binding objects. The lookups run in a
 * fixed order, and the current ID is recorded before each one, so a missing view stops the lookup
 * at the first gap and the exception names that resource. All fields are final and set once by the
 * private constructor, so bind and inflate are the only ways to get an instance.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class AttendeesGdFavoritesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included overlay layout rather than a raw view, so the overlay's
   * children are reached through this object's own fields.
   */
  @NonNull
  public final AttendeesPatchOverlayBinding attendeesPatchFavoritesOverlay;

  @NonNull
  public final LinearLayoutCompat attendeesPatchGdFavLoading;

  @NonNull
  public final AttendeesPatchGdSearchBinding attendeesPatchGdSearch;

  @NonNull
  public final AttendeesPatchListBinding attendeesPatchList;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView loadingDesc;

  /**
   * Private, and called only at the end of bind after every lookup has returned non-null, so no
   * field of a returned instance is null.
   */
  private AttendeesGdFavoritesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AttendeesPatchOverlayBinding attendeesPatchFavoritesOverlay,
      @NonNull LinearLayoutCompat attendeesPatchGdFavLoading,
      @NonNull AttendeesPatchGdSearchBinding attendeesPatchGdSearch,
      @NonNull AttendeesPatchListBinding attendeesPatchList, @NonNull ProgressBar loading,
      @NonNull TextView loadingDesc) {
    this.rootView = rootView;
    this.attendeesPatchFavoritesOverlay = attendeesPatchFavoritesOverlay;
    this.attendeesPatchGdFavLoading = attendeesPatchGdFavLoading;
    this.attendeesPatchGdSearch = attendeesPatchGdSearch;
    this.attendeesPatchList = attendeesPatchList;
    this.loading = loading;
    this.loadingDesc = loadingDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new tree is not attached anywhere and the caller must
   * add getRoot() itself.
   */
  @NonNull
  public static AttendeesGdFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeesGdFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. With true,
    // LayoutInflater returns the parent instead of the new root, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.attendees_gd_favorites_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeesGdFavoritesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each break skips the return and falls through to the exception, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.attendees_patch_favorites_overlay;
      View attendeesPatchFavoritesOverlay = ViewBindings.findChildViewById(rootView, id);
      if (attendeesPatchFavoritesOverlay == null) {
        break missingId;
      }
      // The included layout is bound in turn, and its own bind throws if any of its required
      // children are missing.
      AttendeesPatchOverlayBinding binding_attendeesPatchFavoritesOverlay = AttendeesPatchOverlayBinding.bind(attendeesPatchFavoritesOverlay);

      id = R.id.attendees_patch_gd_fav_loading;
      LinearLayoutCompat attendeesPatchGdFavLoading = ViewBindings.findChildViewById(rootView, id);
      if (attendeesPatchGdFavLoading == null) {
        break missingId;
      }

      id = R.id.attendees_patch_gd_search;
      View attendeesPatchGdSearch = ViewBindings.findChildViewById(rootView, id);
      if (attendeesPatchGdSearch == null) {
        break missingId;
      }
      AttendeesPatchGdSearchBinding binding_attendeesPatchGdSearch = AttendeesPatchGdSearchBinding.bind(attendeesPatchGdSearch);

      id = R.id.attendees_patch_list;
      View attendeesPatchList = ViewBindings.findChildViewById(rootView, id);
      if (attendeesPatchList == null) {
        break missingId;
      }
      AttendeesPatchListBinding binding_attendeesPatchList = AttendeesPatchListBinding.bind(attendeesPatchList);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_desc;
      TextView loadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (loadingDesc == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AttendeesGdFavoritesFragmentBinding((LinearLayout) rootView,
          binding_attendeesPatchFavoritesOverlay, attendeesPatchGdFavLoading,
          binding_attendeesPatchGdSearch, binding_attendeesPatchList, loading, loadingDesc);
    }
    // Turns the numeric ID into its full resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
