/*
 * Wraps the visitor-invite date-time row layout, keeping only its root and exposing no child
 * views. inflate creates the layout and passes it to bind, which casts the root.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

/**
 * Holds the views of common_date_time_selector_no_bg, a date-time row of the visitor invite.
 */
public final class CommonDateTimeSelectorNoBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommonDateTimeSelectorNoBgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDateTimeSelectorNoBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; the view is added here when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_date_time_selector_no_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDateTimeSelectorNoBgBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new CommonDateTimeSelectorNoBgBinding((LinearLayout) rootView);
  }
}
