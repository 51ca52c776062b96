/*
 * Exposes the five required children of the item_travel_hotels layout through final fields on a
 * binding whose root is a RelativeLayout: four CTextViews (address, detail, name, phone) and a
 * CImageView under view2. Each inflate overload creates the tree from the layout resource and
 * calls bind on its root. bind can also wrap a view tree inflated elsewhere, provided it holds
 * these ids.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pellara.widget.CImageView;
import pellara.widget.CTextView;

import com.cyrozo.ixrodex.R;

public final class ItemTravelHotelsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CTextView address;

  @NonNull
  public final CTextView detail;

  @NonNull
  public final CTextView name;

  @NonNull
  public final CTextView phone;

  @NonNull
  public final CImageView view2;

  private ItemTravelHotelsBinding(@NonNull RelativeLayout rootView, @NonNull CTextView address,
      @NonNull CTextView detail, @NonNull CTextView name, @NonNull CTextView phone,
      @NonNull CImageView view2) {
    this.rootView = rootView;
    this.address = address;
    this.detail = detail;
    this.name = name;
    this.phone = phone;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelHotelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelHotelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_travel_hotels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never returns null: either all five lookups succeed or the method throws, so callers need no
   * null checks on the fields.
   */
  @NonNull
  public static ItemTravelHotelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      CTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.detail;
      CTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.name;
      CTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      CTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // For example, a tree with address, detail, name and phone but no view2 passes four checks
      // and fails here, reporting the resource name of view2.
      id = R.id.view2;
      CImageView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast follows the lookups, so it runs only when all five children exist.
      return new ItemTravelHotelsBinding((RelativeLayout) rootView, address, detail, name, phone,
          view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
