/*
 * Wraps one inflated date-item row, whose root is a ConstraintLayout, in typed references to its
 * dot image and two text views so callers skip repeated id lookups. Both inflate overloads inflate
 * the row without attaching, optionally add it to a parent, then pass it to bind, which resolves
 * each child by id and fails fast naming the first one missing.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class UserOnsiteWidgetDateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it for both arguments.
   */
  @NonNull
  public final ConstraintLayout infWidgetDateContainer;

  @NonNull
  public final ImageView infWidgetDateDot;

  @NonNull
  public final TextView infWidgetDateItem;

  @NonNull
  public final TextView infWidgetDesc;

  private UserOnsiteWidgetDateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout infWidgetDateContainer, @NonNull ImageView infWidgetDateDot,
      @NonNull TextView infWidgetDateItem, @NonNull TextView infWidgetDesc) {
    this.rootView = rootView;
    this.infWidgetDateContainer = infWidgetDateContainer;
    this.infWidgetDateDot = infWidgetDateDot;
    this.infWidgetDateItem = infWidgetDateItem;
    this.infWidgetDesc = infWidgetDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOnsiteWidgetDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOnsiteWidgetDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; attaching happens below, so
    // parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_onsite_widget_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOnsiteWidgetDateItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException instead of the missing-view error.
    ConstraintLayout infWidgetDateContainer = (ConstraintLayout) rootView;

    // Holds the id being looked up so that, after a break, the message names the child not found;
    // for example a missing dot reports inf_widget_date_dot and the other two are never searched.
    int id;
    missingId: {
      id = R.id.inf_widget_date_dot;
      ImageView infWidgetDateDot = ViewBindings.findChildViewById(rootView, id);
      if (infWidgetDateDot == null) {
        break missingId;
      }

      id = R.id.inf_widget_date_item;
      TextView infWidgetDateItem = ViewBindings.findChildViewById(rootView, id);
      if (infWidgetDateItem == null) {
        break missingId;
      }

      id = R.id.inf_widget_desc;
      TextView infWidgetDesc = ViewBindings.findChildViewById(rootView, id);
      if (infWidgetDesc == null) {
        break missingId;
      }

      return new UserOnsiteWidgetDateItemBinding((ConstraintLayout) rootView,
          infWidgetDateContainer, infWidgetDateDot, infWidgetDateItem, infWidgetDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
