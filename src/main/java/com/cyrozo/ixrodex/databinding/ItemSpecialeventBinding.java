/*
 * Ties the item_specialevent layout to typed fields under a LinearLayout root: a RoundRectBtn btn,
 * an ImageView image and four CTextViews for date, description, sub_title and title. bind resolves
 * them in the order btn, date, description, image, sub_title, title and returns a binding only
 * when all six exist. Otherwise it throws a NullPointerException built from the resource name of
 * the first absent id. The inflate overloads create the tree and defer to bind.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pellara.widget.CTextView;

import com.v6.widget.cxButton.RoundRectBtn;
import com.cyrozo.ixrodex.R;

public final class ItemSpecialeventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundRectBtn, so bind fails with ClassCastException at the local assignment if the
   * view with id btn is of another class.
   */
  @NonNull
  public final RoundRectBtn btn;

  @NonNull
  public final CTextView date;

  @NonNull
  public final CTextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CTextView subTitle;

  @NonNull
  public final CTextView title;

  private ItemSpecialeventBinding(@NonNull LinearLayout rootView, @NonNull RoundRectBtn btn,
      @NonNull CTextView date, @NonNull CTextView description, @NonNull ImageView image,
      @NonNull CTextView subTitle, @NonNull CTextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.date = date;
    this.description = description;
    this.image = image;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialeventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialeventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_specialevent, parent, false);
    if (attachToParent) {
      // With attachToParent true the root is added to the parent through addView; with a null
      // parent that call would throw, so attaching requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialeventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      RoundRectBtn btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.date;
      CTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      CTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sub_title;
      CTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // title is checked last, so a layout lacking only title still runs the five earlier lookups
      // before failing.
      id = R.id.title;
      CTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSpecialeventBinding((LinearLayout) rootView, btn, date, description, image,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
