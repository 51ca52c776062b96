/*
 * Gives typed access to the mec2_widget_card_drawer layout: a LinearLayoutCompat root holding a
 * CardView plus four FrameLayouts named container, footer, header and indicator. inflate builds
 * the tree, and bind resolves all five children before creating the instance. Unlike the root, the
 * CardView is looked up by id, so it must sit below the root in the tree.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2WidgetCardDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout mec2DrawerContainer;

  @NonNull
  public final FrameLayout mec2DrawerFooter;

  @NonNull
  public final FrameLayout mec2DrawerHeader;

  @NonNull
  public final FrameLayout mec2DrawerIndicator;

  /**
   * Found by id among the root's descendants rather than taken from the root, so it is a different
   * view from rootView.
   */
  @NonNull
  public final CardView mec2WidgetCardDrawer;

  private Mec2WidgetCardDrawerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout mec2DrawerContainer, @NonNull FrameLayout mec2DrawerFooter,
      @NonNull FrameLayout mec2DrawerHeader, @NonNull FrameLayout mec2DrawerIndicator,
      @NonNull CardView mec2WidgetCardDrawer) {
    this.rootView = rootView;
    this.mec2DrawerContainer = mec2DrawerContainer;
    this.mec2DrawerFooter = mec2DrawerFooter;
    this.mec2DrawerHeader = mec2DrawerHeader;
    this.mec2DrawerIndicator = mec2DrawerIndicator;
    this.mec2WidgetCardDrawer = mec2WidgetCardDrawer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2WidgetCardDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2WidgetCardDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; adding to it is left to the attachToParent
    // check that follows.
    View root = inflater.inflate(R.layout.mec2_widget_card_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2WidgetCardDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run container, footer, header, indicator, then card, and the first absent one
      // stops the chain. With both header and card missing, the exception names
      // mec2_drawer_header.
      id = R.id.mec2_drawer_container;
      FrameLayout mec2DrawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mec2DrawerContainer == null) {
        break missingId;
      }

      id = R.id.mec2_drawer_footer;
      FrameLayout mec2DrawerFooter = ViewBindings.findChildViewById(rootView, id);
      if (mec2DrawerFooter == null) {
        break missingId;
      }

      id = R.id.mec2_drawer_header;
      FrameLayout mec2DrawerHeader = ViewBindings.findChildViewById(rootView, id);
      if (mec2DrawerHeader == null) {
        break missingId;
      }

      id = R.id.mec2_drawer_indicator;
      FrameLayout mec2DrawerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mec2DrawerIndicator == null) {
        break missingId;
      }

      id = R.id.mec2_widget_card_drawer;
      CardView mec2WidgetCardDrawer = ViewBindings.findChildViewById(rootView, id);
      if (mec2WidgetCardDrawer == null) {
        break missingId;
      }

      // All five lookups succeeded before this cast, so only the root type is still unchecked. A
      // root that is not a LinearLayoutCompat throws ClassCastException here.
      return new Mec2WidgetCardDrawerBinding((LinearLayoutCompat) rootView, mec2DrawerContainer,
          mec2DrawerFooter, mec2DrawerHeader, mec2DrawerIndicator, mec2WidgetCardDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
