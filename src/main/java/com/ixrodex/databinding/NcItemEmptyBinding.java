/*
 * Gives typed access to the two text views of the empty-list item layout. inflate builds the
 * layout, and bind requires both notification_empty_tips and notification_empty_view below the
 * root. If either is missing, bind throws with that view's resource name.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class NcItemEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView notificationEmptyTips;

  @NonNull
  public final AppCompatTextView notificationEmptyView;

  private NcItemEmptyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView notificationEmptyTips,
      @NonNull AppCompatTextView notificationEmptyView) {
    this.rootView = rootView;
    this.notificationEmptyTips = notificationEmptyTips;
    this.notificationEmptyView = notificationEmptyView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NcItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added to it after
    // inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.nc_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcItemEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.notification_empty_tips;
      // The lookup searches the views below rootView, not rootView itself.
      AppCompatTextView notificationEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmptyTips == null) {
        break missingId;
      }

      id = R.id.notification_empty_view;
      AppCompatTextView notificationEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmptyView == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so binding a view of another type throws
      // ClassCastException.
      return new NcItemEmptyBinding((LinearLayoutCompat) rootView, notificationEmptyTips,
          notificationEmptyView);
    }
    // If the tips view is missing, id still holds notification_empty_tips, so the message names
    // that view even when the other one is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
