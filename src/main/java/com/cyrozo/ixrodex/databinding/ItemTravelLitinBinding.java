/*
 * Binds the item_travel_litin layout: a RelativeLayout holding one ImageView (indicator) and six
 * CTextViews for address, checkout_date, chekin_date, name, number and phone. bind looks these up
 * alphabetically, address first and phone last. The first lookup that returns null stops the rest
 * and becomes a NullPointerException naming that id. On success all seven references are stored
 * once and never change, so repeated access costs no further searches.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pellara.widget.CTextView;

import com.cyrozo.ixrodex.R;

public final class ItemTravelLitinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CTextView address;

  @NonNull
  public final CTextView checkoutDate;

  @NonNull
  public final CTextView chekinDate;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final CTextView name;

  @NonNull
  public final CTextView number;

  @NonNull
  public final CTextView phone;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private ItemTravelLitinBinding(@NonNull RelativeLayout rootView, @NonNull CTextView address,
      @NonNull CTextView checkoutDate, @NonNull CTextView chekinDate, @NonNull ImageView indicator,
      @NonNull CTextView name, @NonNull CTextView number, @NonNull CTextView phone) {
    this.rootView = rootView;
    this.address = address;
    this.checkoutDate = checkoutDate;
    this.chekinDate = chekinDate;
    this.indicator = indicator;
    this.name = name;
    this.number = number;
    this.phone = phone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelLitinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate overloads pass their result straight to bind, so a layout missing an id fails at
   * inflation time, not at first field use.
   */
  @NonNull
  public static ItemTravelLitinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_travel_litin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelLitinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      CTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.checkout_date;
      CTextView checkoutDate = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDate == null) {
        break missingId;
      }

      id = R.id.chekin_date;
      CTextView chekinDate = ViewBindings.findChildViewById(rootView, id);
      if (chekinDate == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      CTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      CTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.phone;
      CTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // Arguments go to the constructor in the same order as the fields, after the root is cast to
      // RelativeLayout.
      return new ItemTravelLitinBinding((RelativeLayout) rootView, address, checkoutDate, chekinDate,
          indicator, name, number, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
