/*
 * Wraps an inflated popup layout whose root is a FrameLayout and exposes its single required
 * child, an AdjustingViewPager. Both inflate overloads lead into bind, which looks up the child by
 * id and either builds the binding or throws naming the missing id, so a returned instance holds
 * both views.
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
import com.ixrodex.widget.viewpager.AdjustingViewPager;

public final class Mec2DiscoverFilterPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdjustingViewPager mec2FilterViewPager;

  private Mec2DiscoverFilterPopupBinding(@NonNull FrameLayout rootView,
      @NonNull AdjustingViewPager mec2FilterViewPager) {
    this.rootView = rootView;
    this.mec2FilterViewPager = mec2FilterViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DiscoverFilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DiscoverFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent; parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.mec2_discover_filter_popup, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DiscoverFilterPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.mec2_filter_viewPager;
      AdjustingViewPager mec2FilterViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mec2FilterViewPager == null) {
        break missingId;
      }

      return new Mec2DiscoverFilterPopupBinding((FrameLayout) rootView, mec2FilterViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
