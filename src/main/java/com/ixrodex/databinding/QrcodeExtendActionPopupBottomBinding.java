/*
 * Binds the qrcode_extend_action_popup_bottom layout: a FrameLayout root holding a RecyclerView
 * and a TextView found by ID. bind looks up the list, then the title, and throws a
 * NullPointerException naming the first one absent. With both present, it casts the root and
 * builds the binding. The inflate overloads inflate the layout and delegate to bind.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class QrcodeExtendActionPopupBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView qrcodeExtendActionList;

  @NonNull
  public final TextView qrcodeTitle;

  private QrcodeExtendActionPopupBottomBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView qrcodeExtendActionList, @NonNull TextView qrcodeTitle) {
    this.rootView = rootView;
    this.qrcodeExtendActionList = qrcodeExtendActionList;
    this.qrcodeTitle = qrcodeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeExtendActionPopupBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeExtendActionPopupBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the FrameLayout root for bind instead of parent. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.qrcode_extend_action_popup_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrcodeExtendActionPopupBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is searched first, so when both views are absent the error names
      // qrcode_extend_action_list, not qrcode_title.
      id = R.id.qrcode_extend_action_list;
      RecyclerView qrcodeExtendActionList = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeExtendActionList == null) {
        break missingId;
      }

      id = R.id.qrcode_title;
      TextView qrcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new QrcodeExtendActionPopupBottomBinding((FrameLayout) rootView,
          qrcodeExtendActionList, qrcodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
