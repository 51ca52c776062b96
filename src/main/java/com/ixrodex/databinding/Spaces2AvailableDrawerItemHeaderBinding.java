/*
 * Binds the spaces2_available_drawer_item_header layout: a LinearLayout root holding an
 * SVGImageColorView and a TextView, each looked up by id. The inflate overloads all end in bind,
 * which either returns an instance with both children present or throws naming the first absent
 * id, so callers can use the public fields without null checks.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2AvailableDrawerItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SVGImageColorView spaces2AvailableDrawerItemDownArrow;

  @NonNull
  public final TextView spaces2AvailableDrawerItemHeader;

  private Spaces2AvailableDrawerItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull SVGImageColorView spaces2AvailableDrawerItemDownArrow,
      @NonNull TextView spaces2AvailableDrawerItemHeader) {
    this.rootView = rootView;
    this.spaces2AvailableDrawerItemDownArrow = spaces2AvailableDrawerItemDownArrow;
    this.spaces2AvailableDrawerItemHeader = spaces2AvailableDrawerItemHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2AvailableDrawerItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding it to the parent happens below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.spaces2_available_drawer_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemHeaderBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The arrow is looked up first, so when both children are absent the error names the arrow
      // id, not the header.
      id = R.id.spaces2_available_drawer_item_down_arrow;
      SVGImageColorView spaces2AvailableDrawerItemDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerItemDownArrow == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_item_header;
      TextView spaces2AvailableDrawerItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerItemHeader == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed; a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new Spaces2AvailableDrawerItemHeaderBinding((LinearLayout) rootView,
          spaces2AvailableDrawerItemDownArrow, spaces2AvailableDrawerItemHeader);
    }
    // The id left over from the failed lookup is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
