/*
 * Wraps an inflated qrcode_multiple_item layout so callers reach its icon and label views through
 * typed fields instead of repeated lookups. Either inflate method builds the view tree and hands
 * it to bind. bind locates both children, checks that they exist, and only then constructs the
 * binding. getRoot returns the same root that was passed to bind.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class QrcodeMultipleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView actionItemIcon;

  @NonNull
  public final TextView actionItemName;

  private QrcodeMultipleItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView actionItemIcon, @NonNull TextView actionItemName) {
    this.rootView = rootView;
    this.actionItemIcon = actionItemIcon;
    this.actionItemName = actionItemName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeMultipleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeMultipleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params for
    // the root, while attaching is left to the explicit addView below; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.qrcode_multiple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeMultipleItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.action_item_icon;
      AppCompatImageView actionItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionItemIcon == null) {
        break missingId;
      }

      id = R.id.action_item_name;
      TextView actionItemName = ViewBindings.findChildViewById(rootView, id);
      if (actionItemName == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top view is not a LinearLayoutCompat fails with
      // ClassCastException even when both children were found.
      return new QrcodeMultipleItemBinding((LinearLayoutCompat) rootView, actionItemIcon,
          actionItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
