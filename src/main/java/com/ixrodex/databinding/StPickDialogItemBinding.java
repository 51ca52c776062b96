/*
 * Binds a picker row layout, a FrameLayout root holding one required TextView; inflate produces
 * the view tree and bind turns it into a binding or throws.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class StPickDialogItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView stPickTx;

  private StPickDialogItemBinding(@NonNull FrameLayout rootView, @NonNull TextView stPickTx) {
    this.rootView = rootView;
    this.stPickTx = stPickTx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StPickDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StPickDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_pick_dialog_item, parent, false);
    // Because inflate never attaches, a null parent with this flag set fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StPickDialogItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The only lookup, so a failure here always reports st_pick_tx in the error message.
      id = R.id.st_pick_tx;
      TextView stPickTx = ViewBindings.findChildViewById(rootView, id);
      if (stPickTx == null) {
        break missingId;
      }

      // Succeeds only for a FrameLayout root; any other root type throws ClassCastException at
      // this cast.
      return new StPickDialogItemBinding((FrameLayout) rootView, stPickTx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
