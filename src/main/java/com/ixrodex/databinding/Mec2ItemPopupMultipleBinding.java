/*
 * Binds mec2_item_popup_multiple, a FrameLayout with a platform CheckBox and a TextView, keeping
 * final references to each. inflate builds the tree and hands it to bind. bind looks up both
 * children by id and throws instead of returning a binding if either is absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2ItemPopupMultipleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbItemMultiple;

  @NonNull
  public final TextView itemMultipleName;

  private Mec2ItemPopupMultipleBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbItemMultiple, @NonNull TextView itemMultipleName) {
    this.rootView = rootView;
    this.cbItemMultiple = cbItemMultiple;
    this.itemMultipleName = itemMultipleName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2ItemPopupMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2ItemPopupMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mec2_item_popup_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2ItemPopupMultipleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_item_multiple;
      // The generic result is cast to CheckBox at this assignment, so the view with this id must
      // be a CheckBox or a subclass, or a ClassCastException is thrown here.
      CheckBox cbItemMultiple = ViewBindings.findChildViewById(rootView, id);
      if (cbItemMultiple == null) {
        break missingId;
      }

      id = R.id.item_multiple_name;
      TextView itemMultipleName = ViewBindings.findChildViewById(rootView, id);
      if (itemMultipleName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless rootView is a FrameLayout.
      return new Mec2ItemPopupMultipleBinding((FrameLayout) rootView, cbItemMultiple,
          itemMultipleName);
    }
    // The resource name is resolved only on the failure path, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
