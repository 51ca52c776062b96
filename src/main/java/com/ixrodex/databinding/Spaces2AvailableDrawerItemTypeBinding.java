/*
 * Binds the spaces2_available_drawer_item_type layout: a ConstraintLayout root with two
 * SVGImageColorViews and a TextView found by id. The inflate overloads end in bind, which checks
 * the info icon, the type icon and the name in that order, returning a binding with all three set
 * or throwing a NullPointerException that names the first missing id.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2AvailableDrawerItemTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGImageColorView spaces2AvailableDrawerInfoIcon;

  /**
   * Both icons share the SVGImageColorView type, so mixing up the info and type icons in a
   * constructor call compiles; the call in bind passes them in parameter order.
   */
  @NonNull
  public final SVGImageColorView spaces2AvailableDrawerTypeIcon;

  @NonNull
  public final TextView spaces2AvailableDrawerTypeName;

  private Spaces2AvailableDrawerItemTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGImageColorView spaces2AvailableDrawerInfoIcon,
      @NonNull SVGImageColorView spaces2AvailableDrawerTypeIcon,
      @NonNull TextView spaces2AvailableDrawerTypeName) {
    this.rootView = rootView;
    this.spaces2AvailableDrawerInfoIcon = spaces2AvailableDrawerInfoIcon;
    this.spaces2AvailableDrawerTypeIcon = spaces2AvailableDrawerTypeIcon;
    this.spaces2AvailableDrawerTypeName = spaces2AvailableDrawerTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2AvailableDrawerItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attaching is left to the addView below.
    View root = inflater.inflate(R.layout.spaces2_available_drawer_item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemTypeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The info icon is checked first: if both icons are missing, id still holds
      // spaces2_available_drawer_info_icon at the break, so only that id is reported, even though
      // the type icon is missing too.
      id = R.id.spaces2_available_drawer_info_icon;
      SVGImageColorView spaces2AvailableDrawerInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerInfoIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_type_icon;
      SVGImageColorView spaces2AvailableDrawerTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerTypeIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_type_name;
      TextView spaces2AvailableDrawerTypeName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerTypeName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the three lookups succeed; a root of
      // another type throws ClassCastException here.
      return new Spaces2AvailableDrawerItemTypeBinding((ConstraintLayout) rootView,
          spaces2AvailableDrawerInfoIcon, spaces2AvailableDrawerTypeIcon,
          spaces2AvailableDrawerTypeName);
    }
    // The id left from the failed lookup becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
