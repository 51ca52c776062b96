/*
 * Binds the spaces2_book_people_popup_item layout, whose FrameLayout root holds an inner
 * LinearLayout, an AvatarView, TextViews named for username, email and department, and ImageViews
 * named for availability and status. inflate creates the tree detached, attaches it only on
 * request, and then hands it to bind, which looks up the seven children and builds the instance.
 * Nothing is cached, so each call returns a new binding over the tree it was given.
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
import com.ixrodex.widget.AvatarView;

public final class Spaces2BookPeoplePopupItemBinding implements ViewBinding {
  /**
   * This field stays private and is reached through getRoot, whose return type is narrowed to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is not rootView: it is the LinearLayout found by id beneath the FrameLayout root.
   */
  @NonNull
  public final LinearLayout spaces2BookPeoplePopupItem;

  @NonNull
  public final ImageView spaces2BookPeoplePopupItemAvailable;

  @NonNull
  public final AvatarView spaces2BookPeoplePopupItemAvatar;

  @NonNull
  public final TextView spaces2BookPeoplePopupItemDepartment;

  @NonNull
  public final TextView spaces2BookPeoplePopupItemEmail;

  @NonNull
  public final ImageView spaces2BookPeoplePopupItemStatus;

  @NonNull
  public final TextView spaces2BookPeoplePopupItemUsername;

  private Spaces2BookPeoplePopupItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout spaces2BookPeoplePopupItem,
      @NonNull ImageView spaces2BookPeoplePopupItemAvailable,
      @NonNull AvatarView spaces2BookPeoplePopupItemAvatar,
      @NonNull TextView spaces2BookPeoplePopupItemDepartment,
      @NonNull TextView spaces2BookPeoplePopupItemEmail,
      @NonNull ImageView spaces2BookPeoplePopupItemStatus,
      @NonNull TextView spaces2BookPeoplePopupItemUsername) {
    this.rootView = rootView;
    this.spaces2BookPeoplePopupItem = spaces2BookPeoplePopupItem;
    this.spaces2BookPeoplePopupItemAvailable = spaces2BookPeoplePopupItemAvailable;
    this.spaces2BookPeoplePopupItemAvatar = spaces2BookPeoplePopupItemAvatar;
    this.spaces2BookPeoplePopupItemDepartment = spaces2BookPeoplePopupItemDepartment;
    this.spaces2BookPeoplePopupItemEmail = spaces2BookPeoplePopupItemEmail;
    this.spaces2BookPeoplePopupItemStatus = spaces2BookPeoplePopupItemStatus;
    this.spaces2BookPeoplePopupItemUsername = spaces2BookPeoplePopupItemUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2BookPeoplePopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2BookPeoplePopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false is fixed whatever attachToParent says, so inflate returns the layout root and not
    // parent, which keeps bind from searching the parent.
    View root = inflater.inflate(R.layout.spaces2_book_people_popup_item, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2BookPeoplePopupItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Every lookup in this block either passes or breaks straight to the error path, with id
    // already holding the failed lookup.
    missingId: {
      id = R.id.spaces2_book_people_popup_item;
      LinearLayout spaces2BookPeoplePopupItem = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupItem == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_item_available;
      ImageView spaces2BookPeoplePopupItemAvailable = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupItemAvailable == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_item_avatar;
      // The assignment casts the generic lookup result to AvatarView, so a view of another type
      // under this id throws ClassCastException.
      AvatarView spaces2BookPeoplePopupItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupItemAvatar == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_item_department;
      TextView spaces2BookPeoplePopupItemDepartment = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupItemDepartment == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_item_email;
      TextView spaces2BookPeoplePopupItemEmail = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupItemEmail == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_item_status;
      ImageView spaces2BookPeoplePopupItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupItemStatus == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_item_username;
      TextView spaces2BookPeoplePopupItemUsername = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupItemUsername == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned non-null, and the cast still
      // requires the passed root to be a FrameLayout.
      return new Spaces2BookPeoplePopupItemBinding((FrameLayout) rootView,
          spaces2BookPeoplePopupItem, spaces2BookPeoplePopupItemAvailable,
          spaces2BookPeoplePopupItemAvatar, spaces2BookPeoplePopupItemDepartment,
          spaces2BookPeoplePopupItemEmail, spaces2BookPeoplePopupItemStatus,
          spaces2BookPeoplePopupItemUsername);
    }
    // For example, if the email view is missing, id holds
    // R.id.spaces2_book_people_popup_item_email and the message ends in its
    // package:id/spaces2_book_people_popup_item_email name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
