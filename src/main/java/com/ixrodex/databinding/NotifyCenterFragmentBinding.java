/*
 * Binds the notify_center_fragment layout, whose root is a LinearLayoutCompat, to four typed child
 * views: a RecyclerView, two FrameLayouts and a TabLayout. bind finds them by ID in a fixed order
 * and throws a NullPointerException naming the first one missing. The inflate overloads only
 * create the layout and delegate to bind.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.google.android.material.tabs.TabLayout;

public final class NotifyCenterFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final FrameLayout ncMainContainer;

  @NonNull
  public final TabLayout ncMainTablayout;

  @NonNull
  public final FrameLayout overlayNotifications;

  /**
   * Private, so a binding exists only once bind has found every view.
   */
  private NotifyCenterFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView filterList, @NonNull FrameLayout ncMainContainer,
      @NonNull TabLayout ncMainTablayout, @NonNull FrameLayout overlayNotifications) {
    this.rootView = rootView;
    this.filterList = filterList;
    this.ncMainContainer = ncMainContainer;
    this.ncMainTablayout = ncMainTablayout;
    this.overlayNotifications = overlayNotifications;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs;
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.notify_center_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyCenterFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment to id comes before its lookup, so after a break id identifies the missing
    // view; for example, if nc_main_tablayout is absent, the two earlier lookups succeed and the
    // error names nc_main_tablayout.
    missingId: {
      id = R.id.filter_list;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.nc_main_container;
      FrameLayout ncMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (ncMainContainer == null) {
        break missingId;
      }

      id = R.id.nc_main_tablayout;
      TabLayout ncMainTablayout = ViewBindings.findChildViewById(rootView, id);
      if (ncMainTablayout == null) {
        break missingId;
      }

      id = R.id.overlay_notifications;
      FrameLayout overlayNotifications = ViewBindings.findChildViewById(rootView, id);
      if (overlayNotifications == null) {
        break missingId;
      }

      // The root is cast only after all four views are found; a root of another type throws
      // ClassCastException.
      return new NotifyCenterFragmentBinding((LinearLayoutCompat) rootView, filterList,
          ncMainContainer, ncMainTablayout, overlayNotifications);
    }
    // The resource name replaces the bare integer so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
