/*
 * Binds the spaces2_footer_item layout, a FrameLayout root holding an SVGImageColorView icon and a
 * TextView label, to typed fields. inflate builds the view tree and hands it to bind, which looks
 * up the icon and then the label. The binding is constructed only once both are found.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2FooterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGImageColorView spaces2FooterIcon;

  @NonNull
  public final TextView spaces2FooterLabel;

  private Spaces2FooterItemBinding(@NonNull FrameLayout rootView,
      @NonNull SVGImageColorView spaces2FooterIcon, @NonNull TextView spaces2FooterLabel) {
    this.rootView = rootView;
    this.spaces2FooterIcon = spaces2FooterIcon;
    this.spaces2FooterLabel = spaces2FooterLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2FooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2FooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spaces2_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2FooterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in order, so the first absent view is the one reported. If both are missing, the
    // message names spaces2_footer_icon, because the break happens before id is reassigned.
    missingId: {
      id = R.id.spaces2_footer_icon;
      SVGImageColorView spaces2FooterIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2FooterIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_footer_label;
      TextView spaces2FooterLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2FooterLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new Spaces2FooterItemBinding((FrameLayout) rootView, spaces2FooterIcon,
          spaces2FooterLabel);
    }
    // id still holds the ID that failed, and getResourceName turns it into a readable name ending
    // in, for example, id/spaces2_footer_label, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
