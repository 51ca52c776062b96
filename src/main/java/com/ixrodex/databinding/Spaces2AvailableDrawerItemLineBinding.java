/*
 * Binds the spaces2_available_drawer_item_line layout, whose root has no children looked up by id,
 * so the binding holds only the root and types it as a plain View. Inflating follows the same path
 * as the other drawer item bindings, without the child checks.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

public final class Spaces2AvailableDrawerItemLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private Spaces2AvailableDrawerItemLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2AvailableDrawerItemLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spaces2_available_drawer_item_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemLineBinding bind(@NonNull View rootView) {
    // With no children to find, the only check is on the root itself; a null root throws a
    // NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so any View type at the layout's root is accepted.
    return new Spaces2AvailableDrawerItemLineBinding(rootView);
  }
}
