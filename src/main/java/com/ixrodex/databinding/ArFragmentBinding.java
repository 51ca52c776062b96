/*
 * Wraps the ar_fragment layout in a ViewBinding that exposes only its ConstraintLayout root. No
 * child views are looked up, and both inflate paths end in bind.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

public final class ArFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ArFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root rather than the parent.
    // Attachment happens afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.ar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArFragmentBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView. A view of another type fails the
    // ConstraintLayout cast on the next step.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ArFragmentBinding((ConstraintLayout) rootView);
  }
}
