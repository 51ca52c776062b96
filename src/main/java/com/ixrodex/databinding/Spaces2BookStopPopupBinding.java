/*
 * Binds the spaces2_book_stop_popup layout, whose root is a SmartRefreshLayout that holds a
 * description TextView and two CButton children named back and proceed. inflate builds the tree
 * and bind finds the three children, so a binding is either fully populated or never returned.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class Spaces2BookStopPopupBinding implements ViewBinding {
  /**
   * Typed as SmartRefreshLayout, so getRoot gives callers that type directly; bind casts the root
   * it is given to this type.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final CButton spaces2BookStopBack;

  @NonNull
  public final TextView spaces2BookStopDesc;

  @NonNull
  public final CButton spaces2BookStopProceed;

  private Spaces2BookStopPopupBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull CButton spaces2BookStopBack, @NonNull TextView spaces2BookStopDesc,
      @NonNull CButton spaces2BookStopProceed) {
    this.rootView = rootView;
    this.spaces2BookStopBack = spaces2BookStopBack;
    this.spaces2BookStopDesc = spaces2BookStopDesc;
    this.spaces2BookStopProceed = spaces2BookStopProceed;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2BookStopPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2BookStopPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spaces2_book_stop_popup, parent, false);
    // Attaching happens only after detached inflation, so bind receives the popup root. If
    // attachToParent is true and parent is null, this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2BookStopPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Back and proceed are both CButton, so each needs its own id check. The order here only
      // decides which missing id the error reports.
      id = R.id.spaces2_book_stop_back;
      CButton spaces2BookStopBack = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookStopBack == null) {
        break missingId;
      }

      id = R.id.spaces2_book_stop_desc;
      TextView spaces2BookStopDesc = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookStopDesc == null) {
        break missingId;
      }

      id = R.id.spaces2_book_stop_proceed;
      CButton spaces2BookStopProceed = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookStopProceed == null) {
        break missingId;
      }

      return new Spaces2BookStopPopupBinding((SmartRefreshLayout) rootView, spaces2BookStopBack,
          spaces2BookStopDesc, spaces2BookStopProceed);
    }
    // For example, with the description view absent, the back lookup succeeds, the desc check
    // breaks, and the message ends in :id/spaces2_book_stop_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
