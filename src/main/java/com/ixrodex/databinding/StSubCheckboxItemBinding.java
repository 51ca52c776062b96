/*
 * Binds a checkbox row layout: a LinearLayoutCompat root with a required CheckBox and its label
 * TextView. Each inflate call routes to bind, which finds the checkbox first and the label second
 * and throws on the first one absent, so every returned binding holds both.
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

public final class StSubCheckboxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox stCheckbox;

  @NonNull
  public final TextView stCheckboxLabel;

  private StSubCheckboxItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox stCheckbox, @NonNull TextView stCheckboxLabel) {
    this.rootView = rootView;
    this.stCheckbox = stCheckbox;
    this.stCheckboxLabel = stCheckboxLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StSubCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StSubCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_sub_checkbox_item, parent, false);
    // Attaching is done by hand after inflate, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StSubCheckboxItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.st_checkbox;
      CheckBox stCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stCheckbox == null) {
        break missingId;
      }

      // Reached only if st_checkbox exists; when both views are missing the message names
      // st_checkbox, not the label.
      id = R.id.st_checkbox_label;
      TextView stCheckboxLabel = ViewBindings.findChildViewById(rootView, id);
      if (stCheckboxLabel == null) {
        break missingId;
      }

      // The lookups never check the root's type, so this cast throws ClassCastException for a root
      // that is not a LinearLayoutCompat.
      return new StSubCheckboxItemBinding((LinearLayoutCompat) rootView, stCheckbox, stCheckboxLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
