/*
 * Binds the spaces2_book_delegate_popup layout: a FrameLayout root with six children found by id,
 * a CButton, a RecyclerView, an EditText, an SVGImageColorView, a LinearLayout and a TextView.
 * Both inflate overloads end in bind, which looks the ids up in a fixed order and either returns a
 * binding with all six set or throws a NullPointerException naming the first one absent. The
 * binding only locates views: it sets no adapter on the RecyclerView, no listener on the EditText
 * or CButton, leaving that to the holder of the binding.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2BookDelegatePopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CButton spaces2DelegateBookForPopupCancel;

  /**
   * Only the reference is held here; whoever uses the binding must give this RecyclerView its
   * layout manager and adapter.
   */
  @NonNull
  public final RecyclerView spaces2DelegateBookForPopupContainer;

  /**
   * Only the field reference is held; no text listener is attached here.
   */
  @NonNull
  public final EditText spaces2DelegateBookForSearch;

  @NonNull
  public final SVGImageColorView spaces2DelegateBookForSearchIconStart;

  @NonNull
  public final LinearLayout spaces2DelegateBookForSearchWrapper;

  @NonNull
  public final TextView spaces2DelegateBookForTitle;

  private Spaces2BookDelegatePopupBinding(@NonNull FrameLayout rootView,
      @NonNull CButton spaces2DelegateBookForPopupCancel,
      @NonNull RecyclerView spaces2DelegateBookForPopupContainer,
      @NonNull EditText spaces2DelegateBookForSearch,
      @NonNull SVGImageColorView spaces2DelegateBookForSearchIconStart,
      @NonNull LinearLayout spaces2DelegateBookForSearchWrapper,
      @NonNull TextView spaces2DelegateBookForTitle) {
    this.rootView = rootView;
    this.spaces2DelegateBookForPopupCancel = spaces2DelegateBookForPopupCancel;
    this.spaces2DelegateBookForPopupContainer = spaces2DelegateBookForPopupContainer;
    this.spaces2DelegateBookForSearch = spaces2DelegateBookForSearch;
    this.spaces2DelegateBookForSearchIconStart = spaces2DelegateBookForSearchIconStart;
    this.spaces2DelegateBookForSearchWrapper = spaces2DelegateBookForSearchWrapper;
    this.spaces2DelegateBookForTitle = spaces2DelegateBookForTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2BookDelegatePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2BookDelegatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent; the add below happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.spaces2_book_delegate_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2BookDelegatePopupBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups run cancel, container, search, search icon, wrapper, title; if, say, the wrapper
      // and title are both missing, the first four pass, id ends as
      // spaces2_delegate_book_for_search_wrapper and only that name is reported.
      id = R.id.spaces2_delegate_book_for_popup_cancel;
      CButton spaces2DelegateBookForPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateBookForPopupCancel == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_book_for_popup_container;
      RecyclerView spaces2DelegateBookForPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateBookForPopupContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_book_for_search;
      EditText spaces2DelegateBookForSearch = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateBookForSearch == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_book_for_search_icon_start;
      SVGImageColorView spaces2DelegateBookForSearchIconStart = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateBookForSearchIconStart == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_book_for_search_wrapper;
      LinearLayout spaces2DelegateBookForSearchWrapper = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateBookForSearchWrapper == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_book_for_title;
      TextView spaces2DelegateBookForTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateBookForTitle == null) {
        break missingId;
      }

      // The cast runs only after all six children are found; a root that is not a FrameLayout
      // throws ClassCastException here rather than the missing-view error.
      return new Spaces2BookDelegatePopupBinding((FrameLayout) rootView,
          spaces2DelegateBookForPopupCancel, spaces2DelegateBookForPopupContainer,
          spaces2DelegateBookForSearch, spaces2DelegateBookForSearchIconStart,
          spaces2DelegateBookForSearchWrapper, spaces2DelegateBookForTitle);
    }
    // getResourceName expands the leftover id into package:type/entry form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
