/*
 * Binds the spaces2_available_drawer_item_label layout: a LinearLayout root with an
 * SVGImageColorView icon and a TextView, both found by id. Each inflate overload funnels into
 * bind, which checks the two ids in turn and either returns a binding with both fields set or
 * throws a NullPointerException naming the first id it could not find.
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

public final class Spaces2AvailableDrawerItemLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SVGImageColorView spaces2AvailableDrawerItemLabelIcon;

  @NonNull
  public final TextView spaces2AvailableDrawerItemLabelLabel;

  private Spaces2AvailableDrawerItemLabelBinding(@NonNull LinearLayout rootView,
      @NonNull SVGImageColorView spaces2AvailableDrawerItemLabelIcon,
      @NonNull TextView spaces2AvailableDrawerItemLabelLabel) {
    this.rootView = rootView;
    this.spaces2AvailableDrawerItemLabelIcon = spaces2AvailableDrawerItemLabelIcon;
    this.spaces2AvailableDrawerItemLabelLabel = spaces2AvailableDrawerItemLabelLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2AvailableDrawerItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent; the optional addView below then uses them.
    View root = inflater.inflate(R.layout.spaces2_available_drawer_item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemLabelBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Icon before label: with both missing, id still holds the icon id at the break, so the icon
      // is the one reported.
      id = R.id.spaces2_available_drawer_item_label_icon;
      SVGImageColorView spaces2AvailableDrawerItemLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerItemLabelIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_item_label_label;
      TextView spaces2AvailableDrawerItemLabelLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerItemLabelLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, and only once
      // both children were found.
      return new Spaces2AvailableDrawerItemLabelBinding((LinearLayout) rootView,
          spaces2AvailableDrawerItemLabelIcon, spaces2AvailableDrawerItemLabelLabel);
    }
    // getResourceName expands the leftover id into package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
