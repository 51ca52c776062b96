/*
 * Binds a list row layout whose root is a LinearLayoutCompat with a CheckBox and two TextViews,
 * filterLabel and filterSelectedNumber. inflate builds the row and passes its root to bind, which
 * resolves the three children in the order checkbox, label, selected number. It throws
 * NullPointerException naming the first child that is absent. Callers hold the returned binding
 * and set the views through its public fields.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2DiscoverFilterPopupGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox filterCheckBox;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final TextView filterSelectedNumber;

  private Mec2DiscoverFilterPopupGroupItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox filterCheckBox, @NonNull TextView filterLabel,
      @NonNull TextView filterSelectedNumber) {
    this.rootView = rootView;
    this.filterCheckBox = filterCheckBox;
    this.filterLabel = filterLabel;
    this.filterSelectedNumber = filterSelectedNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DiscoverFilterPopupGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DiscoverFilterPopupGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout params from parent while
    // returning the row root, which bind needs to cast.
    View root = inflater.inflate(R.layout.mec2_discover_filter_popup_group_item_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DiscoverFilterPopupGroupItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.filter_checkBox;
      // The filter_checkBox and filter_label ids are also looked up by
      // Mec2DiscoverFilterPopupItemBinding; each lookup is confined to the given rootView's
      // descendants, so only this row's views are found.
      CheckBox filterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (filterCheckBox == null) {
        break missingId;
      }

      id = R.id.filter_label;
      TextView filterLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterLabel == null) {
        break missingId;
      }

      id = R.id.filter_selected_number;
      TextView filterSelectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (filterSelectedNumber == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; a root that is not a
      // LinearLayoutCompat fails this cast with ClassCastException.
      return new Mec2DiscoverFilterPopupGroupItemBinding((LinearLayoutCompat) rootView,
          filterCheckBox, filterLabel, filterSelectedNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
