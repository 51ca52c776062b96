/*
 * Binds the spaces2_book_people_popup layout, whose FrameLayout root has nine required children.
 * These are a close icon, a RecyclerView container and its label, a done TextView, an EditText
 * input with its icon, a NestedScrollView named as the input scroller, a SmartRefreshLayout and a
 * FlexboxLayout named for selected items. Both inflate overloads end in bind, which checks each
 * child in field order and returns an instance only when all nine were found. The fields are final
 * and set once, so callers read them from the binding instead of repeating findViewById.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.google.android.flexbox.FlexboxLayout;
import com.melvetix.widget.SVGImageColorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class Spaces2BookPeoplePopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGImageColorView spaces2BookPeoplePopupClose;

  @NonNull
  public final RecyclerView spaces2BookPeoplePopupContainer;

  @NonNull
  public final TextView spaces2BookPeoplePopupContainerLabel;

  @NonNull
  public final TextView spaces2BookPeoplePopupDone;

  @NonNull
  public final EditText spaces2BookPeoplePopupInput;

  @NonNull
  public final ImageView spaces2BookPeoplePopupInputIcon;

  @NonNull
  public final NestedScrollView spaces2BookPeoplePopupInputScroller;

  @NonNull
  public final SmartRefreshLayout spaces2BookPeoplePopupRefresh;

  @NonNull
  public final FlexboxLayout spaces2BookPeoplePopupSelectedLayout;

  /**
   * Private, so it only ever receives views that bind has already checked for null, in the same
   * order as the field list.
   */
  private Spaces2BookPeoplePopupBinding(@NonNull FrameLayout rootView,
      @NonNull SVGImageColorView spaces2BookPeoplePopupClose,
      @NonNull RecyclerView spaces2BookPeoplePopupContainer,
      @NonNull TextView spaces2BookPeoplePopupContainerLabel,
      @NonNull TextView spaces2BookPeoplePopupDone,
      @NonNull EditText spaces2BookPeoplePopupInput,
      @NonNull ImageView spaces2BookPeoplePopupInputIcon,
      @NonNull NestedScrollView spaces2BookPeoplePopupInputScroller,
      @NonNull SmartRefreshLayout spaces2BookPeoplePopupRefresh,
      @NonNull FlexboxLayout spaces2BookPeoplePopupSelectedLayout) {
    this.rootView = rootView;
    this.spaces2BookPeoplePopupClose = spaces2BookPeoplePopupClose;
    this.spaces2BookPeoplePopupContainer = spaces2BookPeoplePopupContainer;
    this.spaces2BookPeoplePopupContainerLabel = spaces2BookPeoplePopupContainerLabel;
    this.spaces2BookPeoplePopupDone = spaces2BookPeoplePopupDone;
    this.spaces2BookPeoplePopupInput = spaces2BookPeoplePopupInput;
    this.spaces2BookPeoplePopupInputIcon = spaces2BookPeoplePopupInputIcon;
    this.spaces2BookPeoplePopupInputScroller = spaces2BookPeoplePopupInputScroller;
    this.spaces2BookPeoplePopupRefresh = spaces2BookPeoplePopupRefresh;
    this.spaces2BookPeoplePopupSelectedLayout = spaces2BookPeoplePopupSelectedLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2BookPeoplePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no parent-derived
    // layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2BookPeoplePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always starts detached, so the inflater returns the FrameLayout root rather than
    // parent and bind searches the popup, not the container. Passing parent here still lets the
    // inflater build the root's layout params.
    View root = inflater.inflate(R.layout.spaces2_book_people_popup, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2BookPeoplePopupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each break jumps past the return to the throw below with id still set to the lookup that
    // failed, and the children after it are never looked up.
    missingId: {
      id = R.id.spaces2_book_people_popup_close;
      SVGImageColorView spaces2BookPeoplePopupClose = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupClose == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_container;
      RecyclerView spaces2BookPeoplePopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_container_label;
      TextView spaces2BookPeoplePopupContainerLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupContainerLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_done;
      TextView spaces2BookPeoplePopupDone = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupDone == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_input;
      EditText spaces2BookPeoplePopupInput = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupInput == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_input_icon;
      ImageView spaces2BookPeoplePopupInputIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupInputIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_input_scroller;
      // The NestedScrollView is matched by id and then cast by this assignment, so a different
      // widget type under this id throws ClassCastException instead of the missing-view message.
      NestedScrollView spaces2BookPeoplePopupInputScroller = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupInputScroller == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_refresh;
      SmartRefreshLayout spaces2BookPeoplePopupRefresh = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupRefresh == null) {
        break missingId;
      }

      id = R.id.spaces2_book_people_popup_selected_layout;
      FlexboxLayout spaces2BookPeoplePopupSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookPeoplePopupSelectedLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, so any other view passed to bind
      // fails here even if all nine ids are found beneath it.
      return new Spaces2BookPeoplePopupBinding((FrameLayout) rootView,
          spaces2BookPeoplePopupClose, spaces2BookPeoplePopupContainer,
          spaces2BookPeoplePopupContainerLabel, spaces2BookPeoplePopupDone,
          spaces2BookPeoplePopupInput, spaces2BookPeoplePopupInputIcon,
          spaces2BookPeoplePopupInputScroller, spaces2BookPeoplePopupRefresh,
          spaces2BookPeoplePopupSelectedLayout);
    }
    // For example, if only the done TextView is absent, the first three lookups succeed, id holds
    // R.id.spaces2_book_people_popup_done, and the message ends in
    // :id/spaces2_book_people_popup_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
