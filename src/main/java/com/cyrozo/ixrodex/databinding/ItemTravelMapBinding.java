/*
 * Holds the item_travel_map layout's RelativeLayout root and four required children: CTextViews
 * for address, address_more and title, and a CImageView under view3. Inflation and binding are
 * split, so bind can wrap any already-built tree with these ids. inflate only creates the tree
 * from the layout resource and forwards its root.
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

public final class ItemTravelMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CTextView address;

  @NonNull
  public final CTextView addressMore;

  @NonNull
  public final CTextView title;

  @NonNull
  public final CImageView view3;

  private ItemTravelMapBinding(@NonNull RelativeLayout rootView, @NonNull CTextView address,
      @NonNull CTextView addressMore, @NonNull CTextView title, @NonNull CImageView view3) {
    this.rootView = rootView;
    this.address = address;
    this.addressMore = addressMore;
    this.title = title;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent, so nothing is attached and
    // no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_travel_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelMapBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so its last value is still visible after a break
    // and can be reported.
    int id;
    missingId: {
      id = R.id.address;
      CTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // address is checked first and address_more second, so when both are absent the message
      // names address.
      id = R.id.address_more;
      CTextView addressMore = ViewBindings.findChildViewById(rootView, id);
      if (addressMore == null) {
        break missingId;
      }

      id = R.id.title;
      CTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view3;
      CImageView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when none of the four lookups returned null.
      return new ItemTravelMapBinding((RelativeLayout) rootView, address, addressMore, title, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
