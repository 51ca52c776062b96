/*
 * Wraps the spaces2_features_items layout, whose root is a LinearLayout holding one required
 * TextView, so callers reach that label through a typed field instead of looking it up by ID. Both
 * inflate overloads funnel into bind, which checks that the label exists before building the
 * object. The constructor is private, so bind is the only way an instance is made.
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

public final class Spaces2FeaturesItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spaces2FeaturesLabel;

  private Spaces2FeaturesItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spaces2FeaturesLabel) {
    this.rootView = rootView;
    this.spaces2FeaturesLabel = spaces2FeaturesLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2FeaturesItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2FeaturesItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the returned view is the layout's own
    // root and the parent only supplies layout params. With attachToParent true the parent must be
    // non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.spaces2_features_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2FeaturesItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.spaces2_features_label;
      TextView spaces2FeaturesLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2FeaturesLabel == null) {
        break missingId;
      }

      return new Spaces2FeaturesItemsBinding((LinearLayout) rootView, spaces2FeaturesLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
