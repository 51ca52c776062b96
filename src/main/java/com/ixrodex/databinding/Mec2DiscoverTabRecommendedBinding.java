/*
 * Binds a tab layout whose root is a LinearLayout holding one required TextView,
 * mec2DiscoverRecommended. It follows the same inflate-then-bind path as
 * Mec2DiscoverTabAllBinding, differing only in root type and child id.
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

public final class Mec2DiscoverTabRecommendedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mec2DiscoverRecommended;

  private Mec2DiscoverTabRecommendedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mec2DiscoverRecommended) {
    this.rootView = rootView;
    this.mec2DiscoverRecommended = mec2DiscoverRecommended;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DiscoverTabRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DiscoverTabRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's LinearLayout root, which bind
    // then casts.
    View root = inflater.inflate(R.layout.mec2_discover_tab_recommended, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, else NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DiscoverTabRecommendedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.mec2_discover_recommended;
      // A view with this id that is not a TextView fails the implied cast with ClassCastException
      // rather than taking the missing-view branch.
      TextView mec2DiscoverRecommended = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverRecommended == null) {
        break missingId;
      }

      return new Mec2DiscoverTabRecommendedBinding((LinearLayout) rootView,
          mec2DiscoverRecommended);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
