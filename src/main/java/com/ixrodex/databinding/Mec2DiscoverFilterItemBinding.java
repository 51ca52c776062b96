/*
 * Binds a layout with a LinearLayoutCompat root and four required descendants: two ImageViews, an
 * SVGImageColorView and a TextView. The last two use the same ids, mec2_filter_icon and
 * mec2_filter_label, as the clear-item binding. inflate builds the tree and passes its root to
 * bind, which resolves the four ids in order. bind returns a holder exposing them as final fields,
 * or throws naming the first id it could not find.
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
import com.melvetix.widget.SVGImageColorView;

public final class Mec2DiscoverFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as ImageView, so the view with this id may be any ImageView subclass, but nothing more
   * specific can be used without a cast.
   */
  @NonNull
  public final ImageView mec2DownIcon;

  @NonNull
  public final ImageView mec2FilterCloseIcon;

  @NonNull
  public final SVGImageColorView mec2FilterIcon;

  @NonNull
  public final TextView mec2FilterLabel;

  private Mec2DiscoverFilterItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView mec2DownIcon, @NonNull ImageView mec2FilterCloseIcon,
      @NonNull SVGImageColorView mec2FilterIcon, @NonNull TextView mec2FilterLabel) {
    this.rootView = rootView;
    this.mec2DownIcon = mec2DownIcon;
    this.mec2FilterCloseIcon = mec2FilterCloseIcon;
    this.mec2FilterIcon = mec2FilterIcon;
    this.mec2FilterLabel = mec2FilterLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DiscoverFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DiscoverFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated LinearLayoutCompat rather than parent.
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.mec2_discover_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DiscoverFilterItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // Lookups run in the order down icon, close icon, filter icon, label, and the error reports
      // the first missing one in that order. For example, if the close icon and label are both
      // absent, only mec2_filter_close_icon is named.
      id = R.id.mec2_down_icon;
      ImageView mec2DownIcon = ViewBindings.findChildViewById(rootView, id);
      if (mec2DownIcon == null) {
        break missingId;
      }

      id = R.id.mec2_filter_close_icon;
      ImageView mec2FilterCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (mec2FilterCloseIcon == null) {
        break missingId;
      }

      id = R.id.mec2_filter_icon;
      // Same id as in the clear-item layout, but resolved here inside this layout's own tree, so
      // the two bindings never share a view.
      SVGImageColorView mec2FilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (mec2FilterIcon == null) {
        break missingId;
      }

      id = R.id.mec2_filter_label;
      TextView mec2FilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2FilterLabel == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The root must be a LinearLayoutCompat
      // or this cast throws.
      return new Mec2DiscoverFilterItemBinding((LinearLayoutCompat) rootView, mec2DownIcon,
          mec2FilterCloseIcon, mec2FilterIcon, mec2FilterLabel);
    }
    // id here is the id of the lookup that broke out of the block. getResourceName converts it to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
