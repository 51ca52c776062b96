/*
 * Binds an input row layout: a LinearLayoutCompat root holding a required dropdown ImageView and
 * an EditText. inflate builds the views and bind resolves the icon before the text field, throwing
 * on the first that is missing, so a returned binding never holds a null child.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class StSubListInputItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView stDropdownIc;

  @NonNull
  public final EditText stInputName;

  private StSubListInputItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView stDropdownIc, @NonNull EditText stInputName) {
    this.rootView = rootView;
    this.stDropdownIc = stDropdownIc;
    this.stInputName = stInputName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StSubListInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StSubListInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.st_sub_list_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StSubListInputItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.st_dropdown_ic;
      ImageView stDropdownIc = ViewBindings.findChildViewById(rootView, id);
      if (stDropdownIc == null) {
        break missingId;
      }

      // Checked second, so when both views are absent the error names st_dropdown_ic instead of
      // st_input_name.
      id = R.id.st_input_name;
      EditText stInputName = ViewBindings.findChildViewById(rootView, id);
      if (stInputName == null) {
        break missingId;
      }

      // Both children were found by this point; only the root cast can still fail, with
      // ClassCastException for a root that is not a LinearLayoutCompat.
      return new StSubListInputItemBinding((LinearLayoutCompat) rootView, stDropdownIc,
          stInputName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
