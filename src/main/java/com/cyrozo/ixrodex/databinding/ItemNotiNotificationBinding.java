/*
 * Wraps the item_noti_notification layout, whose LinearLayout root holds seven required children:
 * a RelativeLayout content_body, a LinearLayout layout_menu, an ImageView indicator and four
 * CTextViews including tv_delete. The inflate overloads create the view tree and delegate to bind.
 * bind checks the children one by one in a fixed order and constructs the binding only after all
 * seven are present. Callers then reach each view through its final field instead of repeated
 * findViewById calls.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pellara.widget.CTextView;

import com.cyrozo.ixrodex.R;

public final class ItemNotiNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentBody;

  @NonNull
  public final CTextView date;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final CTextView message;

  @NonNull
  public final CTextView name;

  @NonNull
  public final CTextView tvDelete;

  private ItemNotiNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentBody, @NonNull CTextView date, @NonNull ImageView indicator,
      @NonNull LinearLayout layoutMenu, @NonNull CTextView message, @NonNull CTextView name,
      @NonNull CTextView tvDelete) {
    this.rootView = rootView;
    this.contentBody = contentBody;
    this.date = date;
    this.indicator = indicator;
    this.layoutMenu = layoutMenu;
    this.message = message;
    this.name = name;
    this.tvDelete = tvDelete;
  }

  /**
   * Returns the LinearLayout root, narrowing the View return type of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotiNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotiNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_noti_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotiNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The seven checks stop at the first miss. For example, if content_body and date are found
      // but indicator is not, id is left as R.id.indicator and the exception carries the full
      // resource name of indicator; the later ids are never tried.
      id = R.id.content_body;
      RelativeLayout contentBody = ViewBindings.findChildViewById(rootView, id);
      if (contentBody == null) {
        break missingId;
      }

      id = R.id.date;
      CTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.message;
      CTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      CTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      CTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every child is found, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new ItemNotiNotificationBinding((LinearLayout) rootView, contentBody, date, indicator,
          layoutMenu, message, name, tvDelete);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
