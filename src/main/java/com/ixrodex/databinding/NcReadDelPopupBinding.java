/*
 * Holds typed references to the two menu entries of the read/delete popup layout, btn_menu_del_all
 * and btn_menu_read_all, under a FrameLayout root. bind finds both ids below the root in that
 * order. It either builds the binding or throws naming the first one missing.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class NcReadDelPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnMenuDelAll;

  @NonNull
  public final LinearLayoutCompat btnMenuReadAll;

  private NcReadDelPopupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat btnMenuDelAll, @NonNull LinearLayoutCompat btnMenuReadAll) {
    this.rootView = rootView;
    this.btnMenuDelAll = btnMenuDelAll;
    this.btnMenuReadAll = btnMenuReadAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NcReadDelPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcReadDelPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView afterwards only when attachToParent is true, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.nc_read_del_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcReadDelPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.btn_menu_del_all;
      // Both entries are LinearLayoutCompat views. A view with this id but of another class fails
      // with a cast error instead.
      LinearLayoutCompat btnMenuDelAll = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuDelAll == null) {
        break missingId;
      }

      id = R.id.btn_menu_read_all;
      LinearLayoutCompat btnMenuReadAll = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuReadAll == null) {
        break missingId;
      }

      return new NcReadDelPopupBinding((FrameLayout) rootView, btnMenuDelAll, btnMenuReadAll);
    }
    // If btn_menu_del_all is missing, the second lookup never runs and the message names
    // btn_menu_del_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
