/*
 * Inflates the slide picker layout and holds typed references to its root ConstraintLayout, a
 * FrameLayout container and a SlideLayout, each found by id. Both inflate overloads end in bind,
 * which looks up each child in turn and stops at the first id it cannot find, throwing with that
 * id's resource name.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.layout.SlideLayout;

public final class SlidePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout slidePicker;

  @NonNull
  public final FrameLayout slidePickerContainer;

  @NonNull
  public final SlideLayout slidePickerLayout;

  private SlidePickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout slidePicker, @NonNull FrameLayout slidePickerContainer,
      @NonNull SlideLayout slidePickerLayout) {
    this.rootView = rootView;
    this.slidePicker = slidePicker;
    this.slidePickerContainer = slidePickerContainer;
    this.slidePickerLayout = slidePickerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the layout's own
    // root layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets bind work on the detached view; addView runs only
    // when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.slide_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidePickerLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that was not found;
    // only a full match returns from inside it.
    missingId: {
      // The root itself doubles as slidePicker, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout slidePicker = (ConstraintLayout) rootView;

      id = R.id.slide_picker_container;
      FrameLayout slidePickerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (slidePickerContainer == null) {
        break missingId;
      }

      id = R.id.slide_picker_layout;
      SlideLayout slidePickerLayout = (SlideLayout) ViewBindings.findChildViewById(rootView, id);
      if (slidePickerLayout == null) {
        break missingId;
      }

      return new SlidePickerLayoutBinding((ConstraintLayout) rootView, slidePicker,
          slidePickerContainer, slidePickerLayout);
    }
    // For example, a missing container reports the resource name of slide_picker_container, not
    // its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
