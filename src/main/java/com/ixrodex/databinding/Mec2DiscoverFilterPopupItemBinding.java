/*
 * Binds a filter row layout with a LinearLayoutCompat root holding a CheckBox, a TextView label
 * and an ImageView, mec2PopupHomeCampus. Both inflate overloads end in bind, which resolves the
 * three children by id. It returns a binding only when all three are present; otherwise it throws
 * NullPointerException naming the first missing id. It shares the checkbox and label ids with the
 * group item binding but has an ImageView where that one has a count TextView.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2DiscoverFilterPopupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox filterCheckBox;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final ImageView mec2PopupHomeCampus;

  private Mec2DiscoverFilterPopupItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox filterCheckBox, @NonNull TextView filterLabel,
      @NonNull ImageView mec2PopupHomeCampus) {
    this.rootView = rootView;
    this.filterCheckBox = filterCheckBox;
    this.filterLabel = filterLabel;
    this.mec2PopupHomeCampus = mec2PopupHomeCampus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DiscoverFilterPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DiscoverFilterPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this row's root; with true, LayoutInflater
    // would return parent and bind would receive that instead.
    View root = inflater.inflate(R.layout.mec2_discover_filter_popup_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DiscoverFilterPopupItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.filter_checkBox;
      CheckBox filterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (filterCheckBox == null) {
        break missingId;
      }

      id = R.id.filter_label;
      TextView filterLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterLabel == null) {
        break missingId;
      }

      id = R.id.mec2_popup_home_campus;
      // If mec2_popup_home_campus is the only absent child, id holds it when the block is left,
      // and the exception message names that resource.
      ImageView mec2PopupHomeCampus = ViewBindings.findChildViewById(rootView, id);
      if (mec2PopupHomeCampus == null) {
        break missingId;
      }

      return new Mec2DiscoverFilterPopupItemBinding((LinearLayoutCompat) rootView, filterCheckBox,
          filterLabel, mec2PopupHomeCampus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
