/*
 * Binds the blank layout, whose only named view is its own LinearLayoutCompat root, so no child
 * lookup is needed.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

public final class NcLayoutBlankBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat notifyCenterBlankDiv;

  private NcLayoutBlankBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat notifyCenterBlankDiv) {
    this.rootView = rootView;
    this.notifyCenterBlankDiv = notifyCenterBlankDiv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NcLayoutBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcLayoutBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nc_layout_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcLayoutBlankBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this is the only check bind makes. A null root throws
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the notifyCenterBlankDiv view, so both fields refer to the same object. A
    // root of another type throws ClassCastException here.
    LinearLayoutCompat notifyCenterBlankDiv = (LinearLayoutCompat) rootView;

    return new NcLayoutBlankBinding((LinearLayoutCompat) rootView, notifyCenterBlankDiv);
  }
}
