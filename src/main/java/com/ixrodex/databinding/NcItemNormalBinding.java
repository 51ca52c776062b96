/*
 * Holds typed references to seven views of the normal notification item layout, under a
 * FrameLayout root. inflate creates the layout, and bind looks up all seven ids in a fixed order.
 * bind returns the binding only when every one is present; otherwise it throws with the first
 * missing id's resource name. Fields are final and set once in the private constructor.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class NcItemNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewNotificationDot;

  @NonNull
  public final TextView ncTvAdditional;

  @NonNull
  public final TextView ncTvName;

  @NonNull
  public final LinearLayout ncTvNameContainer;

  @NonNull
  public final FrameLayout notificationItemContent;

  @NonNull
  public final TextView notificationItemDelete;

  @NonNull
  public final TextView nvTvDesc;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private NcItemNormalBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewNotificationDot, @NonNull TextView ncTvAdditional,
      @NonNull TextView ncTvName, @NonNull LinearLayout ncTvNameContainer,
      @NonNull FrameLayout notificationItemContent, @NonNull TextView notificationItemDelete,
      @NonNull TextView nvTvDesc) {
    this.rootView = rootView;
    this.imageViewNotificationDot = imageViewNotificationDot;
    this.ncTvAdditional = ncTvAdditional;
    this.ncTvName = ncTvName;
    this.ncTvNameContainer = ncTvNameContainer;
    this.notificationItemContent = notificationItemContent;
    this.notificationItemDelete = notificationItemDelete;
    this.nvTvDesc = nvTvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NcItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from it.
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nc_item_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcItemNormalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run in the same order as the constructor's parameters. The first null stops the
    // rest, so at most one id is reported.
    missingId: {
      id = R.id.imageViewNotificationDot;
      ImageView imageViewNotificationDot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotificationDot == null) {
        break missingId;
      }

      id = R.id.nc_tv_additional;
      TextView ncTvAdditional = ViewBindings.findChildViewById(rootView, id);
      if (ncTvAdditional == null) {
        break missingId;
      }

      id = R.id.nc_tv_name;
      TextView ncTvName = ViewBindings.findChildViewById(rootView, id);
      if (ncTvName == null) {
        break missingId;
      }

      // Each lookup searches the whole tree below the root, so views nested inside this container
      // are also found by their own ids.
      id = R.id.nc_tv_name_container;
      LinearLayout ncTvNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (ncTvNameContainer == null) {
        break missingId;
      }

      id = R.id.notification_item_content;
      FrameLayout notificationItemContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemContent == null) {
        break missingId;
      }

      id = R.id.notification_item_delete;
      TextView notificationItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemDelete == null) {
        break missingId;
      }

      id = R.id.nv_tv_desc;
      TextView nvTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (nvTvDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, which getRoot promises to
      // return.
      return new NcItemNormalBinding((FrameLayout) rootView, imageViewNotificationDot,
          ncTvAdditional, ncTvName, ncTvNameContainer, notificationItemContent,
          notificationItemDelete, nvTvDesc);
    }
    // Example: a layout lacking only nv_tv_desc passes six lookups, fails on the seventh, and the
    // message names nv_tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
