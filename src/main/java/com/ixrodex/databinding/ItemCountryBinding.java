/*
 * Wraps an inflated item_country layout, exposing its ConstraintLayout root and two TextViews as
 * fields. Both inflate methods build the view tree and pass it to bind. bind looks up each child
 * by id and either returns a filled binding or throws, naming the first id it could not find.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mec2CountryCode;

  @NonNull
  public final ConstraintLayout mec2CountryItemView;

  @NonNull
  public final TextView mec2CountryName;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private ItemCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mec2CountryCode, @NonNull ConstraintLayout mec2CountryItemView,
      @NonNull TextView mec2CountryName) {
    this.rootView = rootView;
    this.mec2CountryCode = mec2CountryCode;
    this.mec2CountryItemView = mec2CountryItemView;
    this.mec2CountryName = mec2CountryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root rather than the parent,
    // which still supplies layout params; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mec2_country_code;
      TextView mec2CountryCode = ViewBindings.findChildViewById(rootView, id);
      if (mec2CountryCode == null) {
        break missingId;
      }

      // The item view is the root itself, so no lookup is needed; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout mec2CountryItemView = (ConstraintLayout) rootView;

      id = R.id.mec2_country_name;
      TextView mec2CountryName = ViewBindings.findChildViewById(rootView, id);
      if (mec2CountryName == null) {
        break missingId;
      }

      return new ItemCountryBinding((ConstraintLayout) rootView, mec2CountryCode,
          mec2CountryItemView, mec2CountryName);
    }
    // getResourceName gives the package:type/entry form, so a missing name view ends in
    // id/mec2_country_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
