/*
 * Wraps the mec2_widget_menu_item layout: a LinearLayout root with an SVGImageColorView icon and a
 * TextView label. Instances come either from inflate, which builds the tree, or from bind on an
 * existing view. Both go through the same lookup and fail fast if either child is missing.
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
import com.melvetix.widget.SVGImageColorView;

public final class Mec2WidgetMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SVGImageColorView mec2WidgetMenuIcon;

  @NonNull
  public final TextView mec2WidgetMenuLabel;

  private Mec2WidgetMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull SVGImageColorView mec2WidgetMenuIcon, @NonNull TextView mec2WidgetMenuLabel) {
    this.rootView = rootView;
    this.mec2WidgetMenuIcon = mec2WidgetMenuIcon;
    this.mec2WidgetMenuLabel = mec2WidgetMenuLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2WidgetMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attachment, so getRoot() returns a free-standing
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2WidgetMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mec2_widget_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2WidgetMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mec2_widget_menu_icon;
      // Searches the root's descendants, and the view found must be an SVGImageColorView or the
      // assignment throws ClassCastException.
      SVGImageColorView mec2WidgetMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (mec2WidgetMenuIcon == null) {
        break missingId;
      }

      id = R.id.mec2_widget_menu_label;
      TextView mec2WidgetMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2WidgetMenuLabel == null) {
        break missingId;
      }

      return new Mec2WidgetMenuItemBinding((LinearLayout) rootView, mec2WidgetMenuIcon,
          mec2WidgetMenuLabel);
    }
    // id holds the icon's id if the icon was absent and the label's id otherwise, because the
    // label lookup runs only after the icon is found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
