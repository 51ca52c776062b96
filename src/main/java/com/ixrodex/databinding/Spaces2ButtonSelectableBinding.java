/*
 * Gives typed access to the spaces2_button_selectable layout, whose FrameLayout root is also
 * exposed as the spaces2ButtonSelectable field. Both inflate methods end in bind, which casts the
 * root and then looks up the icon, label and layout children by resource ID. It throws
 * NullPointerException naming the first one that is missing.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2ButtonSelectableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the private root, because it comes from a cast in bind, not from an ID lookup.
   */
  @NonNull
  public final FrameLayout spaces2ButtonSelectable;

  @NonNull
  public final SVGImageColorView spaces2ButtonSelectableIcon;

  @NonNull
  public final TextView spaces2ButtonSelectableLabel;

  @NonNull
  public final LinearLayout spaces2ButtonSelectableLayout;

  private Spaces2ButtonSelectableBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout spaces2ButtonSelectable,
      @NonNull SVGImageColorView spaces2ButtonSelectableIcon,
      @NonNull TextView spaces2ButtonSelectableLabel,
      @NonNull LinearLayout spaces2ButtonSelectableLayout) {
    this.rootView = rootView;
    this.spaces2ButtonSelectable = spaces2ButtonSelectable;
    this.spaces2ButtonSelectableIcon = spaces2ButtonSelectableIcon;
    this.spaces2ButtonSelectableLabel = spaces2ButtonSelectableLabel;
    this.spaces2ButtonSelectableLayout = spaces2ButtonSelectableLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ButtonSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ButtonSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the FrameLayout root rather than parent. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.spaces2_button_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ButtonSelectableBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it names the child that was missing.
    int id;
    missingId: {
      // The root is cast because findChildViewById never matches the root itself. A root that is
      // not a FrameLayout throws ClassCastException here, before any child lookup.
      FrameLayout spaces2ButtonSelectable = (FrameLayout) rootView;

      // If the icon and the layout are both missing, only the icon's ID is reported, since this
      // lookup runs first.
      id = R.id.spaces2_button_selectable_icon;
      SVGImageColorView spaces2ButtonSelectableIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ButtonSelectableIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_button_selectable_label;
      TextView spaces2ButtonSelectableLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ButtonSelectableLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_button_selectable_layout;
      LinearLayout spaces2ButtonSelectableLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ButtonSelectableLayout == null) {
        break missingId;
      }

      return new Spaces2ButtonSelectableBinding((FrameLayout) rootView, spaces2ButtonSelectable,
          spaces2ButtonSelectableIcon, spaces2ButtonSelectableLabel,
          spaces2ButtonSelectableLayout);
    }
    // Reached only through a break, when id holds the ID of the failed lookup, and getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
