/*
 * Binds the mec2_expand_item_parent layout: a LinearLayout row with a chevron image, a site name,
 * a site state checkbox and a selected count text. It follows the same path as the child row
 * binding but adds the count view. inflate produces the row and bind resolves the four views in a
 * fixed order. The private constructor runs only when all four are found, and a missing one raises
 * an exception naming its id.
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

public final class Mec2ExpandItemParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemParentChevron;

  @NonNull
  public final TextView itemParentSiteName;

  @NonNull
  public final CheckBox itemParentSiteState;

  @NonNull
  public final TextView itemSelectedCount;

  private Mec2ExpandItemParentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemParentChevron, @NonNull TextView itemParentSiteName,
      @NonNull CheckBox itemParentSiteState, @NonNull TextView itemSelectedCount) {
    this.rootView = rootView;
    this.itemParentChevron = itemParentChevron;
    this.itemParentSiteName = itemParentSiteName;
    this.itemParentSiteState = itemParentSiteState;
    this.itemSelectedCount = itemSelectedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2ExpandItemParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2ExpandItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually when attachToParent is true, so bind gets the row
    // rather than the parent. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.mec2_expand_item_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2ExpandItemParentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // Four lookups run in order: chevron, name, checkbox, selected count. For example, if only
    // item_selected_count is absent, the first three succeed, id ends as R.id.item_selected_count,
    // and that name appears in the exception.
    missingId: {
      id = R.id.item_parent_chevron;
      ImageView itemParentChevron = ViewBindings.findChildViewById(rootView, id);
      if (itemParentChevron == null) {
        break missingId;
      }

      id = R.id.item_parent_site_name;
      TextView itemParentSiteName = ViewBindings.findChildViewById(rootView, id);
      if (itemParentSiteName == null) {
        break missingId;
      }

      id = R.id.item_parent_site_state;
      CheckBox itemParentSiteState = ViewBindings.findChildViewById(rootView, id);
      if (itemParentSiteState == null) {
        break missingId;
      }

      id = R.id.item_selected_count;
      TextView itemSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectedCount == null) {
        break missingId;
      }

      return new Mec2ExpandItemParentBinding((LinearLayout) rootView, itemParentChevron,
          itemParentSiteName, itemParentSiteState, itemSelectedCount);
    }
    // Uses the id of the failed lookup to build a readable message instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
