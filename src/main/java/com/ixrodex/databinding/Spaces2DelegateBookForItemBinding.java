/*
 * Binds the five child views of the spaces2_delegate_book_for_item layout, whose root is a
 * FrameLayout, to typed final fields. The inflate variants create the root and delegate to bind.
 * bind looks up each id in field order, builds the binding once all lookups are found, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;

public final class Spaces2DelegateBookForItemBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout must have that class as its top element.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView spaces2DelegateBookForAvatar;

  @NonNull
  public final TextView spaces2DelegateBookForDepartment;

  @NonNull
  public final TextView spaces2DelegateBookForEmail;

  /**
   * This is a LinearLayout found below the FrameLayout root by its own id, kept separate from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout spaces2DelegateBookForItem;

  @NonNull
  public final TextView spaces2DelegateBookForUsername;

  private Spaces2DelegateBookForItemBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView spaces2DelegateBookForAvatar,
      @NonNull TextView spaces2DelegateBookForDepartment,
      @NonNull TextView spaces2DelegateBookForEmail,
      @NonNull LinearLayout spaces2DelegateBookForItem,
      @NonNull TextView spaces2DelegateBookForUsername) {
    this.rootView = rootView;
    this.spaces2DelegateBookForAvatar = spaces2DelegateBookForAvatar;
    this.spaces2DelegateBookForDepartment = spaces2DelegateBookForDepartment;
    this.spaces2DelegateBookForEmail = spaces2DelegateBookForEmail;
    this.spaces2DelegateBookForItem = spaces2DelegateBookForItem;
    this.spaces2DelegateBookForUsername = spaces2DelegateBookForUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2DelegateBookForItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, so the returned view is the layout root. The
   * parent is only added to afterwards, and it must not be null when attachToParent is true.
   */
  @NonNull
  public static Spaces2DelegateBookForItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spaces2_delegate_book_for_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2DelegateBookForItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of the block with id naming that view, and the remaining ids are
    // skipped. A found view of another class throws ClassCastException at its typed assignment.
    missingId: {
      id = R.id.spaces2_delegate_book_for_avatar;
      AvatarView spaces2DelegateBookForAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateBookForAvatar == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_book_for_department;
      TextView spaces2DelegateBookForDepartment = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateBookForDepartment == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_book_for_email;
      TextView spaces2DelegateBookForEmail = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateBookForEmail == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_book_for_item;
      LinearLayout spaces2DelegateBookForItem = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateBookForItem == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_book_for_username;
      TextView spaces2DelegateBookForUsername = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateBookForUsername == null) {
        break missingId;
      }

      // Casting rootView happens only after all five children exist, and the positional arguments
      // must keep the field order.
      return new Spaces2DelegateBookForItemBinding((FrameLayout) rootView,
          spaces2DelegateBookForAvatar, spaces2DelegateBookForDepartment,
          spaces2DelegateBookForEmail, spaces2DelegateBookForItem, spaces2DelegateBookForUsername);
    }
    // getResourceName gives the package:type/entry form of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
