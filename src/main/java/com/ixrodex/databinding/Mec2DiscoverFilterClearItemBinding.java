/*
 * Binds a layout with a LinearLayoutCompat root holding two required descendants, an
 * SVGImageColorView and a TextView. inflate creates the tree and hands its root to bind. bind
 * resolves both by id, first the icon and then the label, and either returns a holder with both as
 * final fields or throws naming the first id it could not find.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class Mec2DiscoverFilterClearItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SVGImageColorView mec2FilterIcon;

  @NonNull
  public final TextView mec2FilterLabel;

  private Mec2DiscoverFilterClearItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SVGImageColorView mec2FilterIcon, @NonNull TextView mec2FilterLabel) {
    this.rootView = rootView;
    this.mec2FilterIcon = mec2FilterIcon;
    this.mec2FilterLabel = mec2FilterLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DiscoverFilterClearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DiscoverFilterClearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the LinearLayoutCompat itself, not parent, so bind receives the
    // right root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mec2_discover_filter_clear_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DiscoverFilterClearItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.mec2_filter_icon;
      // A null result means no descendant has this id. A view with the id but not of type
      // SVGImageColorView throws ClassCastException on assignment.
      SVGImageColorView mec2FilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (mec2FilterIcon == null) {
        break missingId;
      }

      id = R.id.mec2_filter_label;
      TextView mec2FilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2FilterLabel == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root of any type other than LinearLayoutCompat
      // fails this cast.
      return new Mec2DiscoverFilterClearItemBinding((LinearLayoutCompat) rootView, mec2FilterIcon,
          mec2FilterLabel);
    }
    // If the icon is missing, id is still mec2_filter_icon and the label is never looked up. If
    // only the label is missing, id is mec2_filter_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
