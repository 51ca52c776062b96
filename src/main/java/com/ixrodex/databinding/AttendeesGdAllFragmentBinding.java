/*
 * Holds typed references to the views of the attendees_gd_all_fragment layout: a loading block
 * with a progress bar and description, plus three included sections wrapped in their own binding
 * objects. inflate builds the layout and hands its root to bind. bind looks up each child by id in
 * a fixed order and throws on the first one that is absent.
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

/**
 * The constructor is private, so instances come only from bind after every lookup has succeeded,
 * which leaves each field non-null.
 */
public final class AttendeesGdAllFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat attendeesPatchGdLoading;

  @NonNull
  public final AttendeesPatchGdSearchBinding attendeesPatchGdSearch;

  @NonNull
  public final AttendeesPatchListBinding attendeesPatchList;

  @NonNull
  public final AttendeesPatchOverlayBinding attendeesPatchOverlay;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView loadingDesc;

  private AttendeesGdAllFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat attendeesPatchGdLoading,
      @NonNull AttendeesPatchGdSearchBinding attendeesPatchGdSearch,
      @NonNull AttendeesPatchListBinding attendeesPatchList,
      @NonNull AttendeesPatchOverlayBinding attendeesPatchOverlay, @NonNull ProgressBar loading,
      @NonNull TextView loadingDesc) {
    this.rootView = rootView;
    this.attendeesPatchGdLoading = attendeesPatchGdLoading;
    this.attendeesPatchGdSearch = attendeesPatchGdSearch;
    this.attendeesPatchList = attendeesPatchList;
    this.attendeesPatchOverlay = attendeesPatchOverlay;
    this.loading = loading;
    this.loadingDesc = loadingDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeesGdAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeesGdAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root pointing at the
    // inflated layout, so bind runs on it rather than on the parent.
    View root = inflater.inflate(R.layout.attendees_gd_all_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeesGdAllFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error below.
    int id;
    // The lookups run in this order, so when several views are absent the error names the first
    // one reached.
    missingId: {
      id = R.id.attendees_patch_gd_loading;
      LinearLayoutCompat attendeesPatchGdLoading = ViewBindings.findChildViewById(rootView, id);
      if (attendeesPatchGdLoading == null) {
        break missingId;
      }

      id = R.id.attendees_patch_gd_search;
      View attendeesPatchGdSearch = ViewBindings.findChildViewById(rootView, id);
      if (attendeesPatchGdSearch == null) {
        break missingId;
      }
      // The included section is found as a plain view and then wrapped by its own binding's bind
      // method.
      AttendeesPatchGdSearchBinding binding_attendeesPatchGdSearch = AttendeesPatchGdSearchBinding.bind(attendeesPatchGdSearch);

      id = R.id.attendees_patch_list;
      View attendeesPatchList = ViewBindings.findChildViewById(rootView, id);
      if (attendeesPatchList == null) {
        break missingId;
      }
      AttendeesPatchListBinding binding_attendeesPatchList = AttendeesPatchListBinding.bind(attendeesPatchList);

      id = R.id.attendees_patch_overlay;
      View attendeesPatchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (attendeesPatchOverlay == null) {
        break missingId;
      }
      AttendeesPatchOverlayBinding binding_attendeesPatchOverlay = AttendeesPatchOverlayBinding.bind(attendeesPatchOverlay);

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

      // The root is cast to LinearLayout, so a root of another type fails here with
      // ClassCastException rather than the missing-view error.
      return new AttendeesGdAllFragmentBinding((LinearLayout) rootView, attendeesPatchGdLoading,
          binding_attendeesPatchGdSearch, binding_attendeesPatchList, binding_attendeesPatchOverlay,
          loading, loadingDesc);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, a missing description view gives a name ending in id/loading_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
