/*
 * Binds the message-dialog layout: a LinearLayoutCompat root, a CButton, two LinearLayoutCompat
 * containers and an info TextView. inflate builds the tree and hands its root to bind, which
 * resolves the four children in a fixed order and either returns a complete binding or throws
 * naming the first absent view. The fields are final and set only by the private constructor.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class StMsgDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton btnOk;

  @NonNull
  public final LinearLayoutCompat layoutButtons;

  @NonNull
  public final LinearLayoutCompat layoutConfirmDesc;

  @NonNull
  public final TextView stTvInfo;

  /**
   * Private, so the only way to get an instance is through bind, which passes only non-null
   * children here.
   */
  private StMsgDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull CButton btnOk,
      @NonNull LinearLayoutCompat layoutButtons, @NonNull LinearLayoutCompat layoutConfirmDesc,
      @NonNull TextView stTvInfo) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layoutButtons = layoutButtons;
    this.layoutConfirmDesc = layoutConfirmDesc;
    this.stTvInfo = stTvInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_msg_dialog, parent, false);
    // Inflation never attaches, so the root is added here; parent must be non-null when this flag
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StMsgDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_ok;
      CButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Order matters for the error: with btn_ok and layout_buttons both missing, id stops at
      // btn_ok and that is the name reported.
      id = R.id.layout_buttons;
      LinearLayoutCompat layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_confirm_desc;
      LinearLayoutCompat layoutConfirmDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmDesc == null) {
        break missingId;
      }

      id = R.id.st_tv_info;
      TextView stTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (stTvInfo == null) {
        break missingId;
      }

      // Each child reaching this point was non-null, matching the @NonNull fields; the root cast
      // still throws if the view is not a LinearLayoutCompat.
      return new StMsgDialogBinding((LinearLayoutCompat) rootView, btnOk, layoutButtons,
          layoutConfirmDesc, stTvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
