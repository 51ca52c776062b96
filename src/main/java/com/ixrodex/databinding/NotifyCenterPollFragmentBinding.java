/*
 * Binds the notify_center_poll_fragment layout: a LinearLayoutCompat root and two RecyclerViews,
 * looked up by ID in bind. A missing view ends bind with a NullPointerException naming it; the
 * inflate overloads create the layout without attaching it and delegate to bind.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class NotifyCenterPollFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView ncFilterList;

  @NonNull
  public final RecyclerView ncRecyclerView;

  private NotifyCenterPollFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView ncFilterList, @NonNull RecyclerView ncRecyclerView) {
    this.rootView = rootView;
    this.ncFilterList = ncFilterList;
    this.ncRecyclerView = ncRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyCenterPollFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyCenterPollFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which is the view
    // bind must search.
    View root = inflater.inflate(R.layout.notify_center_poll_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyCenterPollFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup; when nc_recycler_view is missing, the break leaves id holding
    // that ID for the message below.
    missingId: {
      id = R.id.nc_filter_list;
      RecyclerView ncFilterList = ViewBindings.findChildViewById(rootView, id);
      if (ncFilterList == null) {
        break missingId;
      }

      id = R.id.nc_recycler_view;
      RecyclerView ncRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ncRecyclerView == null) {
        break missingId;
      }

      // Both lookups succeeded here; a root that is not a LinearLayoutCompat throws
      // ClassCastException at this cast.
      return new NotifyCenterPollFragmentBinding((LinearLayoutCompat) rootView, ncFilterList,
          ncRecyclerView);
    }
    // Converts the ID to its name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
