/*
 * Gives typed access to eight child views of the spaces2_book_success_dialog layout, whose root is
 * a SmartRefreshLayout. Both inflate methods inflate the layout and end in bind, and bind can also
 * be called on a root inflated elsewhere. bind looks up each child by resource ID in field order.
 * It builds the binding only when every lookup succeeds, so no public field of a returned instance
 * is null. Otherwise it throws NullPointerException naming the first missing ID.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ixrodex.R;
import com.google.android.flexbox.FlexboxLayout;
import com.melvetix.widget.SVGImageColorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class Spaces2BookSuccessDialogBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with its concrete type, so callers need no cast to reach
   * SmartRefreshLayout methods.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SVGImageColorView slidePickerClose;

  @NonNull
  public final FlexboxLayout spaces2BookSuccessAttendees;

  @NonNull
  public final View spaces2BookSuccessAttendeesMarginBottom;

  @NonNull
  public final TextView spaces2BookSuccessDesc;

  @NonNull
  public final LottieAnimationView spaces2BookSuccessIcon;

  @NonNull
  public final TextView spaces2BookSuccessInvalidDesc1;

  @NonNull
  public final TextView spaces2BookSuccessInvalidDesc2;

  @NonNull
  public final LinearLayout spaces2BookSuccessLinkButtons;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private Spaces2BookSuccessDialogBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SVGImageColorView slidePickerClose,
      @NonNull FlexboxLayout spaces2BookSuccessAttendees,
      @NonNull View spaces2BookSuccessAttendeesMarginBottom,
      @NonNull TextView spaces2BookSuccessDesc, @NonNull LottieAnimationView spaces2BookSuccessIcon,
      @NonNull TextView spaces2BookSuccessInvalidDesc1,
      @NonNull TextView spaces2BookSuccessInvalidDesc2,
      @NonNull LinearLayout spaces2BookSuccessLinkButtons) {
    this.rootView = rootView;
    this.slidePickerClose = slidePickerClose;
    this.spaces2BookSuccessAttendees = spaces2BookSuccessAttendees;
    this.spaces2BookSuccessAttendeesMarginBottom = spaces2BookSuccessAttendeesMarginBottom;
    this.spaces2BookSuccessDesc = spaces2BookSuccessDesc;
    this.spaces2BookSuccessIcon = spaces2BookSuccessIcon;
    this.spaces2BookSuccessInvalidDesc1 = spaces2BookSuccessInvalidDesc1;
    this.spaces2BookSuccessInvalidDesc2 = spaces2BookSuccessInvalidDesc2;
    this.spaces2BookSuccessLinkButtons = spaces2BookSuccessLinkButtons;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2BookSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since parent.addView is called on it.
   */
  @NonNull
  public static Spaces2BookSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent. A non-null
    // parent still supplies the root's layout parameters, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.spaces2_book_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2BookSuccessDialogBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID that was being looked up, which is how the message
    // below names the failing view.
    int id;
    // Any break leaves this labelled block and skips the constructor, falling through to the throw
    // after it.
    missingId: {
      // Order matters for the message: if slidePickerClose and spaces2BookSuccessDesc are both
      // missing, only this ID is reported, because the first failed lookup breaks out.
      id = R.id.slide_picker_close;
      SVGImageColorView slidePickerClose = ViewBindings.findChildViewById(rootView, id);
      if (slidePickerClose == null) {
        break missingId;
      }

      id = R.id.spaces2_book_success_attendees;
      FlexboxLayout spaces2BookSuccessAttendees = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookSuccessAttendees == null) {
        break missingId;
      }

      id = R.id.spaces2_book_success_attendees_margin_bottom;
      View spaces2BookSuccessAttendeesMarginBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookSuccessAttendeesMarginBottom == null) {
        break missingId;
      }

      id = R.id.spaces2_book_success_desc;
      TextView spaces2BookSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookSuccessDesc == null) {
        break missingId;
      }

      id = R.id.spaces2_book_success_icon;
      LottieAnimationView spaces2BookSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookSuccessIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_success_invalid_desc1;
      TextView spaces2BookSuccessInvalidDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookSuccessInvalidDesc1 == null) {
        break missingId;
      }

      id = R.id.spaces2_book_success_invalid_desc2;
      TextView spaces2BookSuccessInvalidDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookSuccessInvalidDesc2 == null) {
        break missingId;
      }

      id = R.id.spaces2_book_success_link_buttons;
      LinearLayout spaces2BookSuccessLinkButtons = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookSuccessLinkButtons == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException here
      // instead of the missing-view exception.
      return new Spaces2BookSuccessDialogBinding((SmartRefreshLayout) rootView, slidePickerClose,
          spaces2BookSuccessAttendees, spaces2BookSuccessAttendeesMarginBottom,
          spaces2BookSuccessDesc, spaces2BookSuccessIcon, spaces2BookSuccessInvalidDesc1,
          spaces2BookSuccessInvalidDesc2, spaces2BookSuccessLinkButtons);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
