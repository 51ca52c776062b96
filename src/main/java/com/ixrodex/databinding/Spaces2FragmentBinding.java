/*
 * Binds the spaces2_fragment layout, a LinearLayout root containing a NoScrollViewPager and a
 * TabLayout, and exposes both as typed fields. inflate creates the view tree and passes it to
 * bind, which resolves the pager first and the tab strip second. If either lookup returns null,
 * bind fails with the missing view's resource name.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class Spaces2FragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollViewPager spaces2Container;

  @NonNull
  public final TabLayout spaces2Footer;

  private Spaces2FragmentBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollViewPager spaces2Container, @NonNull TabLayout spaces2Footer) {
    this.rootView = rootView;
    this.spaces2Container = spaces2Container;
    this.spaces2Footer = spaces2Footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root is left detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done separately by addView, so bind receives
    // the root view and not the parent.
    View root = inflater.inflate(R.layout.spaces2_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2FragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.spaces2_container;
      NoScrollViewPager spaces2Container = ViewBindings.findChildViewById(rootView, id);
      if (spaces2Container == null) {
        break missingId;
      }

      id = R.id.spaces2_footer;
      TabLayout spaces2Footer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2Footer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The pager and tab layout are only paired
      // here, after both lookups have succeeded.
      return new Spaces2FragmentBinding((LinearLayout) rootView, spaces2Container, spaces2Footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
