/*
 * Inflates or binds the mec2_my_sites_popup_layout layout, whose root is a NestedScrollView. It
 * exposes two required child views, a TextView and a RecyclerView, as public final fields. Both
 * inflate overloads end in bind, which throws a NullPointerException naming the first ID it cannot
 * find, checking btn_tap_to_more before my_sites_list.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2MySitesPopupLayoutBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot returns the scroll container directly; bind casts the
   * given root to it.
   */
  private final NestedScrollView rootView;

  public final TextView btnTapToMore;

  public final RecyclerView mySitesList;

  private Mec2MySitesPopupLayoutBinding(NestedScrollView rootView, TextView btnTapToMore,
      RecyclerView mySitesList) {
    this.rootView = rootView;
    this.btnTapToMore = btnTapToMore;
    this.mySitesList = mySitesList;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static Mec2MySitesPopupLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static Mec2MySitesPopupLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does so when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.mec2_my_sites_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Mec2MySitesPopupLayoutBinding bind(View rootView) {
    // A missing view is reported by the ID that was looked up last.
    int id;
    missingId: {
      id = R.id.btn_tap_to_more;
      TextView btnTapToMore = ViewBindings.findChildViewById(rootView, id);
      if (btnTapToMore == null) {
        break missingId;
      }

      id = R.id.my_sites_list;
      RecyclerView mySitesList = ViewBindings.findChildViewById(rootView, id);
      if (mySitesList == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast throws ClassCastException if rootView is not a
      // NestedScrollView.
      return new Mec2MySitesPopupLayoutBinding((NestedScrollView) rootView, btnTapToMore,
          mySitesList);
    }
    // Example: if btn_tap_to_more is present but my_sites_list is not, id holds R.id.my_sites_list
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
