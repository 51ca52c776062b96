/*
 * Gives typed access to seven child views of the spaces2_build_floor_header layout, whose root is
 * a LinearLayout. The inflate methods inflate the layout and hand its root to bind, which can also
 * be called directly on a root inflated elsewhere. bind resolves each child by resource ID in
 * field order and constructs the binding only once all are found, so callers can use every public
 * field without null checks. A missing child makes it throw NullPointerException naming that
 * child's ID.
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

public final class Spaces2BuildFloorHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, and all the public fields point at views found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout spaces2BuildFloorHeaderBuild;

  @NonNull
  public final SVGImageColorView spaces2BuildFloorHeaderBuildIcon;

  @NonNull
  public final TextView spaces2BuildFloorHeaderBuildLabel;

  @NonNull
  public final View spaces2BuildFloorHeaderDivider;

  @NonNull
  public final LinearLayout spaces2BuildFloorHeaderFloor;

  @NonNull
  public final SVGImageColorView spaces2BuildFloorHeaderFloorIcon;

  @NonNull
  public final TextView spaces2BuildFloorHeaderFloorLabel;

  /**
   * Only bind calls this private constructor, so each argument has already passed a null check.
   */
  private Spaces2BuildFloorHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout spaces2BuildFloorHeaderBuild,
      @NonNull SVGImageColorView spaces2BuildFloorHeaderBuildIcon,
      @NonNull TextView spaces2BuildFloorHeaderBuildLabel,
      @NonNull View spaces2BuildFloorHeaderDivider,
      @NonNull LinearLayout spaces2BuildFloorHeaderFloor,
      @NonNull SVGImageColorView spaces2BuildFloorHeaderFloorIcon,
      @NonNull TextView spaces2BuildFloorHeaderFloorLabel) {
    this.rootView = rootView;
    this.spaces2BuildFloorHeaderBuild = spaces2BuildFloorHeaderBuild;
    this.spaces2BuildFloorHeaderBuildIcon = spaces2BuildFloorHeaderBuildIcon;
    this.spaces2BuildFloorHeaderBuildLabel = spaces2BuildFloorHeaderBuildLabel;
    this.spaces2BuildFloorHeaderDivider = spaces2BuildFloorHeaderDivider;
    this.spaces2BuildFloorHeaderFloor = spaces2BuildFloorHeaderFloor;
    this.spaces2BuildFloorHeaderFloorIcon = spaces2BuildFloorHeaderFloorIcon;
    this.spaces2BuildFloorHeaderFloorLabel = spaces2BuildFloorHeaderFloorLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2BuildFloorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2BuildFloorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root rather
    // than parent. A parent that is present still supplies layout parameters.
    View root = inflater.inflate(R.layout.spaces2_build_floor_header, parent, false);
    // parent must be non-null on this path, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2BuildFloorHeaderBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress, so a break leaves it pointing at the first view
    // not found.
    int id;
    // Every null check breaks out of this labelled block to the throw below, and the block is left
    // normally only through its return.
    missingId: {
      // For example, if the build label and the floor icon are both absent, the build label's ID
      // is reported, since its lookup runs first.
      id = R.id.spaces2_build_floor_header_build;
      LinearLayout spaces2BuildFloorHeaderBuild = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderBuild == null) {
        break missingId;
      }

      id = R.id.spaces2_build_floor_header_build_icon;
      SVGImageColorView spaces2BuildFloorHeaderBuildIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderBuildIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_build_floor_header_build_label;
      TextView spaces2BuildFloorHeaderBuildLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderBuildLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_build_floor_header_divider;
      View spaces2BuildFloorHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderDivider == null) {
        break missingId;
      }

      id = R.id.spaces2_build_floor_header_floor;
      LinearLayout spaces2BuildFloorHeaderFloor = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderFloor == null) {
        break missingId;
      }

      id = R.id.spaces2_build_floor_header_floor_icon;
      SVGImageColorView spaces2BuildFloorHeaderFloorIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderFloorIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_build_floor_header_floor_label;
      TextView spaces2BuildFloorHeaderFloorLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderFloorLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after all
      // children were found.
      return new Spaces2BuildFloorHeaderBinding((LinearLayout) rootView,
          spaces2BuildFloorHeaderBuild, spaces2BuildFloorHeaderBuildIcon,
          spaces2BuildFloorHeaderBuildLabel, spaces2BuildFloorHeaderDivider,
          spaces2BuildFloorHeaderFloor, spaces2BuildFloorHeaderFloorIcon,
          spaces2BuildFloorHeaderFloorLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
