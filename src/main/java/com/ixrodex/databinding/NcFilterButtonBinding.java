/*
 * Binds the nc_filter_button layout, whose root is a LinearLayoutCompat, to two ImageViews and a
 * TextView. inflate builds the tree and calls bind, which resolves the three children by id in
 * turn and throws a NullPointerException naming the first one it cannot find. The root has no
 * field other than rootView and is cast only when the binding is built.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class NcFilterButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found under the mec2_down_icon id, which does not share the nc_filter_ prefix of the other two
   * ids.
   */
  @NonNull
  public final ImageView mec2DownIcon;

  @NonNull
  public final ImageView ncFilterCloseIcon;

  @NonNull
  public final TextView ncFilterLabel;

  /**
   * Private; only bind creates instances, after each child has been found.
   */
  private NcFilterButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView mec2DownIcon, @NonNull ImageView ncFilterCloseIcon,
      @NonNull TextView ncFilterLabel) {
    this.rootView = rootView;
    this.mec2DownIcon = mec2DownIcon;
    this.ncFilterCloseIcon = ncFilterCloseIcon;
    this.ncFilterLabel = ncFilterLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NcFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent used only for LayoutParams; attaching, if asked, is done
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.nc_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcFilterButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and the first null ends binding with that id still held in id.
      id = R.id.mec2_down_icon;
      ImageView mec2DownIcon = ViewBindings.findChildViewById(rootView, id);
      if (mec2DownIcon == null) {
        break missingId;
      }

      id = R.id.nc_filter_close_icon;
      ImageView ncFilterCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ncFilterCloseIcon == null) {
        break missingId;
      }

      id = R.id.nc_filter_label;
      TextView ncFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (ncFilterLabel == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a root that is not a LinearLayoutCompat
      // throws ClassCastException once all three children were found.
      return new NcFilterButtonBinding((LinearLayoutCompat) rootView, mec2DownIcon,
          ncFilterCloseIcon, ncFilterLabel);
    }
    // Turns the missing child's numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
