/*
 * Gives typed access to the five views of slide_menu_fragment, whose root is a SmartRefreshLayout.
 * Inflate inflates the layout without attaching and then calls bind. Bind resolves the close area,
 * its icon, the footer and header containers and the RecyclerView in that order, throwing a
 * NullPointerException that names the first id it cannot find. The root cast happens only after
 * all five are found, so a layout with a different root type fails with a ClassCastException at
 * that point.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SlideMenuFragmentBinding implements ViewBinding {
  /**
   * Kept private and typed as SmartRefreshLayout, which is what getRoot returns.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout slideMenuClose;

  @NonNull
  public final ImageView slideMenuCloseIcon;

  /**
   * The header and footer are plain FrameLayout holders; nothing in this class puts content into
   * them.
   */
  @NonNull
  public final FrameLayout slideMenuFooter;

  @NonNull
  public final FrameLayout slideMenuHeader;

  /**
   * No adapter is attached here, so the list shows nothing until the caller sets one.
   */
  @NonNull
  public final RecyclerView slideMenuList;

  private SlideMenuFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout slideMenuClose, @NonNull ImageView slideMenuCloseIcon,
      @NonNull FrameLayout slideMenuFooter, @NonNull FrameLayout slideMenuHeader,
      @NonNull RecyclerView slideMenuList) {
    this.rootView = rootView;
    this.slideMenuClose = slideMenuClose;
    this.slideMenuCloseIcon = slideMenuCloseIcon;
    this.slideMenuFooter = slideMenuFooter;
    this.slideMenuHeader = slideMenuHeader;
    this.slideMenuList = slideMenuList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the SmartRefreshLayout root and not the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.slide_menu_fragment, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideMenuFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.slide_menu_close;
      FrameLayout slideMenuClose = ViewBindings.findChildViewById(rootView, id);
      if (slideMenuClose == null) {
        break missingId;
      }

      id = R.id.slide_menu_close_icon;
      ImageView slideMenuCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (slideMenuCloseIcon == null) {
        break missingId;
      }

      id = R.id.slide_menu_footer;
      FrameLayout slideMenuFooter = ViewBindings.findChildViewById(rootView, id);
      if (slideMenuFooter == null) {
        break missingId;
      }

      id = R.id.slide_menu_header;
      FrameLayout slideMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (slideMenuHeader == null) {
        break missingId;
      }

      id = R.id.slide_menu_list;
      RecyclerView slideMenuList = ViewBindings.findChildViewById(rootView, id);
      if (slideMenuList == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a SmartRefreshLayout fails
      // with a ClassCastException here.
      return new SlideMenuFragmentBinding((SmartRefreshLayout) rootView, slideMenuClose,
          slideMenuCloseIcon, slideMenuFooter, slideMenuHeader, slideMenuList);
    }
    // The message carries the resource name of the first missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
