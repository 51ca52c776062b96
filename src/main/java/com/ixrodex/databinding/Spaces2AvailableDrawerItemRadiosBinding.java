/*
 * Binds the spaces2_available_drawer_item_radios layout, whose root is a RadioGroup. bind does no
 * child lookup; it casts the root and stores that same object both as rootView and in the public
 * spaces2AvailableDrawerItemRadios field.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

public final class Spaces2AvailableDrawerItemRadiosBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  /**
   * This field and getRoot return the same RadioGroup instance, so changes made through either
   * reference act on one view.
   */
  @NonNull
  public final RadioGroup spaces2AvailableDrawerItemRadios;

  private Spaces2AvailableDrawerItemRadiosBinding(@NonNull RadioGroup rootView,
      @NonNull RadioGroup spaces2AvailableDrawerItemRadios) {
    this.rootView = rootView;
    this.spaces2AvailableDrawerItemRadios = spaces2AvailableDrawerItemRadios;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2AvailableDrawerItemRadiosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemRadiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spaces2_available_drawer_item_radios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemRadiosBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView before either cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The public field is filled from the root itself, not found among children; a root that is
    // not a RadioGroup throws ClassCastException here.
    RadioGroup spaces2AvailableDrawerItemRadios = (RadioGroup) rootView;

    return new Spaces2AvailableDrawerItemRadiosBinding((RadioGroup) rootView,
        spaces2AvailableDrawerItemRadios);
  }
}
