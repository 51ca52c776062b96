/*
 * Binds the spaces2_available_drawer_item_radio layout, whose root is itself a RadioButton; the
 * binding holds only that button and returns it, already typed, from getRoot.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

public final class Spaces2AvailableDrawerItemRadioBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private Spaces2AvailableDrawerItemRadioBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2AvailableDrawerItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spaces2_available_drawer_item_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemRadioBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView, before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check: a root that is not a RadioButton throws ClassCastException
    // here, since no child lookup runs.
    return new Spaces2AvailableDrawerItemRadioBinding((RadioButton) rootView);
  }
}
