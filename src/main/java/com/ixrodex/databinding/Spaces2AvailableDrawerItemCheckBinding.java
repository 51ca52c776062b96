/*
 * Wraps the inflated spaces2_available_drawer_item_check layout in an object holding its
 * LinearLayout root plus a CheckBox, a FrameLayout and a TextView found by id. Both inflate
 * overloads end in the three-argument one, which inflates without attaching, adds the root to the
 * parent only on request, then hands it to bind. bind is the single place where children are
 * looked up and checked, so an instance reaching a caller has all three public fields filled.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Spaces2AvailableDrawerItemCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox spaces2AvailableDrawerCheckBox;

  @NonNull
  public final FrameLayout spaces2AvailableDrawerCheckBoxBackground;

  @NonNull
  public final TextView spaces2AvailableDrawerCheckName;

  private Spaces2AvailableDrawerItemCheckBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox spaces2AvailableDrawerCheckBox,
      @NonNull FrameLayout spaces2AvailableDrawerCheckBoxBackground,
      @NonNull TextView spaces2AvailableDrawerCheckName) {
    this.rootView = rootView;
    this.spaces2AvailableDrawerCheckBox = spaces2AvailableDrawerCheckBox;
    this.spaces2AvailableDrawerCheckBoxBackground = spaces2AvailableDrawerCheckBoxBackground;
    this.spaces2AvailableDrawerCheckName = spaces2AvailableDrawerCheckName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2AvailableDrawerItemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params for the root from, so a
    // caller adding this root somewhere later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching is held
    // back to the explicit addView below, which keeps those params.
    View root = inflater.inflate(R.layout.spaces2_available_drawer_item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemCheckBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Ids are checked in this order and the first absent one ends the lookup: if the check box
      // is found but the background is not, id still holds
      // spaces2_available_drawer_check_box_background at the break, and only that name is
      // reported.
      id = R.id.spaces2_available_drawer_check_box;
      CheckBox spaces2AvailableDrawerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerCheckBox == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_check_box_background;
      FrameLayout spaces2AvailableDrawerCheckBoxBackground = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerCheckBoxBackground == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_check_name;
      TextView spaces2AvailableDrawerCheckName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerCheckName == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // LinearLayout throws ClassCastException here instead of the missing-view error.
      return new Spaces2AvailableDrawerItemCheckBinding((LinearLayout) rootView,
          spaces2AvailableDrawerCheckBox, spaces2AvailableDrawerCheckBoxBackground,
          spaces2AvailableDrawerCheckName);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
