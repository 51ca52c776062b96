/*
 * Binds the mec2_item_home_overview layout, whose root is a CardView, exposing final references to
 * an SVGImageColorView and a TextView. inflate creates the tree and passes it to bind, which
 * resolves both children by id before calling the private constructor. Any missing child ends in a
 * NullPointerException rather than a partly filled binding.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class Mec2ItemHomeOverviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SVGImageColorView ivSiteOverviewIcon;

  @NonNull
  public final TextView tvSiteOverviewName;

  private Mec2ItemHomeOverviewBinding(@NonNull CardView rootView,
      @NonNull SVGImageColorView ivSiteOverviewIcon, @NonNull TextView tvSiteOverviewName) {
    this.rootView = rootView;
    this.ivSiteOverviewIcon = ivSiteOverviewIcon;
    this.tvSiteOverviewName = tvSiteOverviewName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the root typed as CardView, narrower than the View declared by ViewBinding, so
    // callers can use CardView methods without a cast.
    return rootView;
  }

  @NonNull
  public static Mec2ItemHomeOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2ItemHomeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mec2_item_home_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2ItemHomeOverviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The icon is checked before the name, so a layout missing both reports
      // iv_site_overview_icon.
      id = R.id.iv_site_overview_icon;
      SVGImageColorView ivSiteOverviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSiteOverviewIcon == null) {
        break missingId;
      }

      id = R.id.tv_site_overview_name;
      TextView tvSiteOverviewName = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteOverviewName == null) {
        break missingId;
      }

      // The CardView cast fails with ClassCastException if bind receives a root of another type.
      return new Mec2ItemHomeOverviewBinding((CardView) rootView, ivSiteOverviewIcon,
          tvSiteOverviewName);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
