/*
 * Binds a tab layout whose root is a RelativeLayout containing one TextView, mec2DiscoverTabLabel.
 * inflate creates it and bind looks up the label by id. bind returns a binding holding root and
 * label, or throws NullPointerException with the label's resource name if the label is absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2DiscoverTabAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mec2DiscoverTabLabel;

  private Mec2DiscoverTabAllBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mec2DiscoverTabLabel) {
    this.rootView = rootView;
    this.mec2DiscoverTabLabel = mec2DiscoverTabLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DiscoverTabAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DiscoverTabAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the RelativeLayout root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.mec2_discover_tab_all, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DiscoverTabAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.mec2_discover_tab_label;
      TextView mec2DiscoverTabLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverTabLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown even though the label was found.
      return new Mec2DiscoverTabAllBinding((RelativeLayout) rootView, mec2DiscoverTabLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
