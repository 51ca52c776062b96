/*
 * Binds the selector item layout, a frame layout wrapping one CButton, so callers reach the button
 * through a field. inflate loads the layout and defers to bind, which requires the button's ID
 * under the root and throws an exception naming that ID when it is absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class Spaces2SelectorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CButton spaces2SelectorItem;

  private Spaces2SelectorItemBinding(@NonNull FrameLayout rootView,
      @NonNull CButton spaces2SelectorItem) {
    this.rootView = rootView;
    this.spaces2SelectorItem = spaces2SelectorItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2SelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2SelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the check below, so bind always gets the inflated frame rather than
    // the parent.
    View root = inflater.inflate(R.layout.spaces2_selector_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2SelectorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spaces2_selector_item;
      CButton spaces2SelectorItem = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SelectorItem == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new Spaces2SelectorItemBinding((FrameLayout) rootView, spaces2SelectorItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
