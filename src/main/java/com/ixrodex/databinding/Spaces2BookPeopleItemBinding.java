/*
 * Binds the spaces2_book_people_item layout, a ConstraintLayout root that holds a name TextView,
 * an SVGImageColorView named for removal, and two ImageViews named for availability and status.
 * Both inflate overloads end in bind, which looks up the four children first and only then calls
 * the private constructor, so every public field is non-null once an instance exists. getRoot
 * returns the ConstraintLayout itself, typed so that callers need no cast.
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
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2BookPeopleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView spaces2BookPeoplePopupItemName;

  @NonNull
  public final SVGImageColorView spaces2BookPeoplePopupItemRemove;

  @NonNull
  public final ImageView spaces2BookPeoplePopupSelectedAvailable;

  @NonNull
  public final ImageView spaces2BookPeoplePopupSelectedStatus;

  private Spaces2BookPeopleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView spaces2BookPeoplePopupItemName,
      @NonNull SVGImageColorView spaces2BookPeoplePopupItemRemove,
      @NonNull ImageView spaces2BookPeoplePopupSelectedAvailable,
      @NonNull ImageView spaces2BookPeoplePopupSelectedStatus) {
    this.rootView = rootView;
    this.spaces2BookPeoplePopupItemName = spaces2BookPeoplePopupItemName;
    this.spaces2BookPeoplePopupItemRemove = spaces2BookPeoplePopupItemRemove;
    this.spaces2BookPeoplePopupSelectedAvailable = spaces2BookPeoplePopupSelectedAvailable;
    this.spaces2BookPeoplePopupSelectedStatus = spaces2BookPeoplePopupSelectedStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2BookPeopleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the returned root gets no layout
    // params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2BookPeopleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spaces2_book_people_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2BookPeopleItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.spaces2_book_people_popup_item_name;
      TextView spaces2BookPeoplePopupItemName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupItemName == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_item_remove;
      // The assignment casts the generic lookup result to SVGImageColorView. A view with this id
      // but another type ends in ClassCastException rather than the missing-view message.
      SVGImageColorView spaces2BookPeoplePopupItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupItemRemove == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_selected_available;
      ImageView spaces2BookPeoplePopupSelectedAvailable = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupSelectedAvailable == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_selected_status;
      ImageView spaces2BookPeoplePopupSelectedStatus = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupSelectedStatus == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, so bind on any other root fails this cast even
      // after all four children were found.
      return new Spaces2BookPeopleItemBinding((ConstraintLayout) rootView,
          spaces2BookPeoplePopupItemName, spaces2BookPeoplePopupItemRemove,
          spaces2BookPeoplePopupSelectedAvailable, spaces2BookPeoplePopupSelectedStatus);
    }
    // getResourceName returns the package:type/entry form, so the message names the exact id that
    // failed. For example, it ends in :id/spaces2_book_people_popup_selected_status when only the
    // status icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
