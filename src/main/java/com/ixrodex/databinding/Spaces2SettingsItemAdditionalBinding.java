/*
 * Binds the additional-detail settings row, a linear layout with a label text view and a value
 * text view. inflate loads the layout and calls bind. bind requires both text views by ID and
 * throws an exception naming the first absent one; otherwise the binding exposes them as final
 * fields, with getRoot returning the row.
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

public final class Spaces2SettingsItemAdditionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spaces2SettingsItemAdditionalLabel;

  @NonNull
  public final TextView spaces2SettingsItemAdditionalValue;

  private Spaces2SettingsItemAdditionalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spaces2SettingsItemAdditionalLabel,
      @NonNull TextView spaces2SettingsItemAdditionalValue) {
    this.rootView = rootView;
    this.spaces2SettingsItemAdditionalLabel = spaces2SettingsItemAdditionalLabel;
    this.spaces2SettingsItemAdditionalValue = spaces2SettingsItemAdditionalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2SettingsItemAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so root layout params from
    // the layout are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2SettingsItemAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does that, so the row, not the
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.spaces2_settings_item_additional, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2SettingsItemAdditionalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label is checked before the value, so when both are missing the error names the label
      // ID.
      id = R.id.spaces2_settings_item_additional_label;
      TextView spaces2SettingsItemAdditionalLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsItemAdditionalLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_settings_item_additional_value;
      TextView spaces2SettingsItemAdditionalValue = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsItemAdditionalValue == null) {
        break missingId;
      }

      // Runs only after both lookups pass; the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new Spaces2SettingsItemAdditionalBinding((LinearLayout) rootView,
          spaces2SettingsItemAdditionalLabel, spaces2SettingsItemAdditionalValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
