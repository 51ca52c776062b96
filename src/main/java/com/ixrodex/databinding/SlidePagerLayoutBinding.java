/*
 * Gives typed access to the slide_pager_layout tree: a ConstraintLayout root holding a FrameLayout
 * container, a SlideLayout and an SVGImageColorView close control. Bind casts the root first, then
 * looks up the three children in order, throwing a NullPointerException that names the first
 * missing id. The slidePager field holds the root itself, so getRoot and slidePager return the
 * same object.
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
import com.melvetix.widget.SVGImageColorView;
import com.melvetix.widget.layout.SlideLayout;

public final class SlidePagerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is taken from the root rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout slidePager;

  @NonNull
  public final FrameLayout slidePagerContainer;

  @NonNull
  public final SlideLayout slidePagerLayout;

  /**
   * The close control is an SVGImageColorView found under slide_picker_close.
   */
  @NonNull
  public final SVGImageColorView slidePickerClose;

  private SlidePagerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout slidePager, @NonNull FrameLayout slidePagerContainer,
      @NonNull SlideLayout slidePagerLayout, @NonNull SVGImageColorView slidePickerClose) {
    this.rootView = rootView;
    this.slidePager = slidePager;
    this.slidePagerContainer = slidePagerContainer;
    this.slidePagerLayout = slidePagerLayout;
    this.slidePickerClose = slidePickerClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidePagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidePagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.slide_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidePagerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException even when all three children exist.
      ConstraintLayout slidePager = (ConstraintLayout) rootView;

      id = R.id.slide_pager_container;
      FrameLayout slidePagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (slidePagerContainer == null) {
        break missingId;
      }

      id = R.id.slide_pager_layout;
      SlideLayout slidePagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidePagerLayout == null) {
        break missingId;
      }

      id = R.id.slide_picker_close;
      SVGImageColorView slidePickerClose = ViewBindings.findChildViewById(rootView, id);
      if (slidePickerClose == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root is passed twice, once as rootView
      // and once as slidePager.
      return new SlidePagerLayoutBinding((ConstraintLayout) rootView, slidePager,
          slidePagerContainer, slidePagerLayout, slidePickerClose);
    }
    // Names the first id in lookup order that was missing, even when later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
