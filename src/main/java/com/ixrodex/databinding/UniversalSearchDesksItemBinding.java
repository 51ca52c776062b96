/*
 * Inflates the universal_search_desks_item layout, finds six child views by id and keeps them in
 * public final fields beside its LinearLayout root. Both inflate methods end in bind, and bind can
 * also be called on a view inflated elsewhere. The constructor is private, so every instance has
 * passed bind's lookups. If a layout edit drops or renames one of these ids, the failure shows up
 * as an exception inside bind, not later when the field is first used.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class UniversalSearchDesksItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout universalSearchDesksFind;

  @NonNull
  public final ImageView universalSearchDesksImage;

  @NonNull
  public final TextView universalSearchDesksLocation;

  @NonNull
  public final LinearLayout universalSearchDesksSchedule;

  @NonNull
  public final TextView universalSearchDesksTitle;

  @NonNull
  public final ConstraintLayout universalSearchItemContent;

  private UniversalSearchDesksItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout universalSearchDesksFind, @NonNull ImageView universalSearchDesksImage,
      @NonNull TextView universalSearchDesksLocation,
      @NonNull LinearLayout universalSearchDesksSchedule,
      @NonNull TextView universalSearchDesksTitle,
      @NonNull ConstraintLayout universalSearchItemContent) {
    this.rootView = rootView;
    this.universalSearchDesksFind = universalSearchDesksFind;
    this.universalSearchDesksImage = universalSearchDesksImage;
    this.universalSearchDesksLocation = universalSearchDesksLocation;
    this.universalSearchDesksSchedule = universalSearchDesksSchedule;
    this.universalSearchDesksTitle = universalSearchDesksTitle;
    this.universalSearchItemContent = universalSearchItemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalSearchDesksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchDesksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching. This way the parent
    // still supplies the root's layout params, and inflate returns the new root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.universal_search_desks_item, parent, false);
    // Passing attachToParent as true requires a non-null parent; with a null parent, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchDesksItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first null leaves the block. For example, if find
      // is present and image is absent, id is left at universal_search_desks_image, and that name
      // is what the exception reports.
      id = R.id.universal_search_desks_find;
      LinearLayout universalSearchDesksFind = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchDesksFind == null) {
        break missingId;
      }

      id = R.id.universal_search_desks_image;
      ImageView universalSearchDesksImage = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchDesksImage == null) {
        break missingId;
      }

      id = R.id.universal_search_desks_location;
      TextView universalSearchDesksLocation = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchDesksLocation == null) {
        break missingId;
      }

      id = R.id.universal_search_desks_schedule;
      LinearLayout universalSearchDesksSchedule = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchDesksSchedule == null) {
        break missingId;
      }

      id = R.id.universal_search_desks_title;
      TextView universalSearchDesksTitle = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchDesksTitle == null) {
        break missingId;
      }

      id = R.id.universal_search_item_content;
      ConstraintLayout universalSearchItemContent = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchItemContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new UniversalSearchDesksItemBinding((LinearLayout) rootView, universalSearchDesksFind,
          universalSearchDesksImage, universalSearchDesksLocation, universalSearchDesksSchedule,
          universalSearchDesksTitle, universalSearchItemContent);
    }
    // This is reached only through a break, so id still holds the lookup that failed, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
