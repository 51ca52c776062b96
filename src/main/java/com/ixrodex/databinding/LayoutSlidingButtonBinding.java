/*
 * Wraps the layout_sliding_button layout, whose root must be a FrameLayout, exposing its image,
 * indicator and text views as final fields. inflate creates the views and passes the root to bind,
 * which looks each one up by ID. bind builds the object only when all three are present and
 * otherwise throws a NullPointerException naming the first missing ID.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class LayoutSlidingButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView slidingImage;

  /**
   * Typed as plain View, so any view class with the slidingIndicator ID satisfies bind.
   */
  @NonNull
  public final View slidingIndicator;

  @NonNull
  public final TextView slidingText;

  private LayoutSlidingButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView slidingImage, @NonNull View slidingIndicator,
      @NonNull TextView slidingText) {
    this.rootView = rootView;
    this.slidingImage = slidingImage;
    this.slidingIndicator = slidingIndicator;
    this.slidingText = slidingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlidingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlidingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sliding_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlidingButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: a missing slidingImage is reported even if slidingText
      // is also absent, since lookup stops at the first null.
      id = R.id.slidingImage;
      ImageView slidingImage = ViewBindings.findChildViewById(rootView, id);
      if (slidingImage == null) {
        break missingId;
      }

      id = R.id.slidingIndicator;
      View slidingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (slidingIndicator == null) {
        break missingId;
      }

      id = R.id.slidingText;
      TextView slidingText = ViewBindings.findChildViewById(rootView, id);
      if (slidingText == null) {
        break missingId;
      }

      // The FrameLayout cast means bind rejects a root of any other class with a
      // ClassCastException, even if all three child views were found.
      return new LayoutSlidingButtonBinding((FrameLayout) rootView, slidingImage, slidingIndicator,
          slidingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
