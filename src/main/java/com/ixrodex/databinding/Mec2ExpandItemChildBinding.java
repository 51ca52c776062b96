/*
 * Binds the mec2_expand_item_child layout: a LinearLayout row with a chevron image, a site name
 * text and a checkbox for the site state. bind looks the three views up under the given root. It
 * stops at the first missing one with an exception naming it. Otherwise it passes them to the
 * private constructor, so every public field is non-null.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2ExpandItemChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemChildChevron;

  @NonNull
  public final TextView itemChildSiteName;

  @NonNull
  public final CheckBox itemChildSiteState;

  private Mec2ExpandItemChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemChildChevron, @NonNull TextView itemChildSiteName,
      @NonNull CheckBox itemChildSiteState) {
    this.rootView = rootView;
    this.itemChildChevron = itemChildChevron;
    this.itemChildSiteName = itemChildSiteName;
    this.itemChildSiteState = itemChildSiteState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2ExpandItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2ExpandItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, then added to the parent only when requested, so the
    // returned binding wraps the row itself and not the parent.
    View root = inflater.inflate(R.layout.mec2_expand_item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2ExpandItemChildBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // Lookups run chevron, site name, then checkbox. When the block is left by break, id keeps the
    // value set just before the failing lookup.
    missingId: {
      id = R.id.item_child_chevron;
      ImageView itemChildChevron = ViewBindings.findChildViewById(rootView, id);
      if (itemChildChevron == null) {
        break missingId;
      }

      id = R.id.item_child_site_name;
      TextView itemChildSiteName = ViewBindings.findChildViewById(rootView, id);
      if (itemChildSiteName == null) {
        break missingId;
      }

      id = R.id.item_child_site_state;
      CheckBox itemChildSiteState = ViewBindings.findChildViewById(rootView, id);
      if (itemChildSiteState == null) {
        break missingId;
      }

      return new Mec2ExpandItemChildBinding((LinearLayout) rootView, itemChildChevron,
          itemChildSiteName, itemChildSiteState);
    }
    // The message carries a name of the form package:id/item_child_site_state when the checkbox is
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
