/*
 * Gives typed access to the spaces2_build_floor_header_popup layout, whose root is a CardView
 * holding a RecyclerView and several other views. Both inflate methods end in bind, which looks up
 * six children by resource ID in field order and throws NullPointerException naming the first one
 * not found. The seventh field, the wrapper, is not looked up but is the root itself, so getRoot
 * and that field return the same object.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2BuildFloorHeaderPopupBinding implements ViewBinding {
  /**
   * Same object as spaces2BuildFloorHeaderPopupWrapper, because bind passes the cast root for
   * both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView spaces2BuildFloorHeaderPopup;

  @NonNull
  public final View spaces2BuildFloorHeaderPopupDivider;

  @NonNull
  public final SVGImageColorView spaces2BuildFloorHeaderPopupIcon;

  @NonNull
  public final TextView spaces2BuildFloorHeaderPopupLabel;

  @NonNull
  public final LinearLayout spaces2BuildFloorHeaderPopupLabelLayout;

  @NonNull
  public final LinearLayout spaces2BuildFloorHeaderPopupLayout;

  /**
   * Filled from the root rather than by ID lookup, because ViewBindings.findChildViewById searches
   * only the root's children and their descendants, never the root itself.
   */
  @NonNull
  public final CardView spaces2BuildFloorHeaderPopupWrapper;

  private Spaces2BuildFloorHeaderPopupBinding(@NonNull CardView rootView,
      @NonNull RecyclerView spaces2BuildFloorHeaderPopup,
      @NonNull View spaces2BuildFloorHeaderPopupDivider,
      @NonNull SVGImageColorView spaces2BuildFloorHeaderPopupIcon,
      @NonNull TextView spaces2BuildFloorHeaderPopupLabel,
      @NonNull LinearLayout spaces2BuildFloorHeaderPopupLabelLayout,
      @NonNull LinearLayout spaces2BuildFloorHeaderPopupLayout,
      @NonNull CardView spaces2BuildFloorHeaderPopupWrapper) {
    this.rootView = rootView;
    this.spaces2BuildFloorHeaderPopup = spaces2BuildFloorHeaderPopup;
    this.spaces2BuildFloorHeaderPopupDivider = spaces2BuildFloorHeaderPopupDivider;
    this.spaces2BuildFloorHeaderPopupIcon = spaces2BuildFloorHeaderPopupIcon;
    this.spaces2BuildFloorHeaderPopupLabel = spaces2BuildFloorHeaderPopupLabel;
    this.spaces2BuildFloorHeaderPopupLabelLayout = spaces2BuildFloorHeaderPopupLabelLayout;
    this.spaces2BuildFloorHeaderPopupLayout = spaces2BuildFloorHeaderPopupLayout;
    this.spaces2BuildFloorHeaderPopupWrapper = spaces2BuildFloorHeaderPopupWrapper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2BuildFloorHeaderPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2BuildFloorHeaderPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the CardView root, and a non-null parent
    // only supplies layout parameters. parent must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.spaces2_build_floor_header_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2BuildFloorHeaderPopupBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the message after the block can name the view that was
    // missing.
    int id;
    // A break from any null check jumps past the return to the throw, and the block returns only
    // when all six lookups succeed.
    missingId: {
      // Lookups run in field order, so when several views are missing, for example the divider and
      // the label, only the earlier divider is named.
      id = R.id.spaces2_build_floor_header_popup;
      RecyclerView spaces2BuildFloorHeaderPopup = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderPopup == null) {
        break missingId;
      }

      id = R.id.spaces2_build_floor_header_popup_divider;
      View spaces2BuildFloorHeaderPopupDivider = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderPopupDivider == null) {
        break missingId;
      }

      id = R.id.spaces2_build_floor_header_popup_icon;
      SVGImageColorView spaces2BuildFloorHeaderPopupIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderPopupIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_build_floor_header_popup_label;
      TextView spaces2BuildFloorHeaderPopupLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderPopupLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_build_floor_header_popup_label_layout;
      LinearLayout spaces2BuildFloorHeaderPopupLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderPopupLabelLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_build_floor_header_popup_layout;
      LinearLayout spaces2BuildFloorHeaderPopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeaderPopupLayout == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so a root that is not a CardView throws
      // ClassCastException here.
      CardView spaces2BuildFloorHeaderPopupWrapper = (CardView) rootView;

      return new Spaces2BuildFloorHeaderPopupBinding((CardView) rootView,
          spaces2BuildFloorHeaderPopup, spaces2BuildFloorHeaderPopupDivider,
          spaces2BuildFloorHeaderPopupIcon, spaces2BuildFloorHeaderPopupLabel,
          spaces2BuildFloorHeaderPopupLabelLayout, spaces2BuildFloorHeaderPopupLayout,
          spaces2BuildFloorHeaderPopupWrapper);
    }
    // getResourceName converts the numeric ID held in id into a resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
