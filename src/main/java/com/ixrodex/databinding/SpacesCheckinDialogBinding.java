/*
 * Wraps the inflated check-in dialog layout, whose root is a CardView, and holds final references
 * to its seven required child views. Instances come only from the static methods: both inflate
 * overloads build the view tree and pass its root to bind, which looks each child up once and
 * hands them all to the private constructor. Nothing is reassigned afterwards, so a binding always
 * points at the single tree it was built from.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class SpacesCheckinDialogBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as CardView instead of plain
   * View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView buttonDismissDialog;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final CButton spacesCheckinCancel;

  @NonNull
  public final CButton spacesCheckinConfirm;

  @NonNull
  public final TextView spacesCheckinRoomName;

  @NonNull
  public final ImageView spacesCheckinStatusColor;

  @NonNull
  public final TextView spacesCheckinStatusDesc;

  private SpacesCheckinDialogBinding(@NonNull CardView rootView,
      @NonNull ImageView buttonDismissDialog, @NonNull LinearLayout buttonsLayout,
      @NonNull CButton spacesCheckinCancel, @NonNull CButton spacesCheckinConfirm,
      @NonNull TextView spacesCheckinRoomName, @NonNull ImageView spacesCheckinStatusColor,
      @NonNull TextView spacesCheckinStatusDesc) {
    this.rootView = rootView;
    this.buttonDismissDialog = buttonDismissDialog;
    this.buttonsLayout = buttonsLayout;
    this.spacesCheckinCancel = spacesCheckinCancel;
    this.spacesCheckinConfirm = spacesCheckinConfirm;
    this.spacesCheckinRoomName = spacesCheckinRoomName;
    this.spacesCheckinStatusColor = spacesCheckinStatusColor;
    this.spacesCheckinStatusDesc = spacesCheckinStatusDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacesCheckinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root comes back detached and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpacesCheckinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by hand below, which lets parent supply layout
    // parameters first; attachToParent true therefore needs a non-null parent, since addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.spaces_checkin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacesCheckinDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; if both spaces_checkin_cancel and
      // spaces_checkin_confirm were absent, id would still hold the cancel id on leaving the
      // block, so only cancel is reported.
      id = R.id.button_dismiss_dialog;
      ImageView buttonDismissDialog = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismissDialog == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.spaces_checkin_cancel;
      CButton spacesCheckinCancel = ViewBindings.findChildViewById(rootView, id);
      if (spacesCheckinCancel == null) {
        break missingId;
      }

      id = R.id.spaces_checkin_confirm;
      CButton spacesCheckinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (spacesCheckinConfirm == null) {
        break missingId;
      }

      id = R.id.spaces_checkin_room_name;
      TextView spacesCheckinRoomName = ViewBindings.findChildViewById(rootView, id);
      if (spacesCheckinRoomName == null) {
        break missingId;
      }

      id = R.id.spaces_checkin_status_color;
      ImageView spacesCheckinStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (spacesCheckinStatusColor == null) {
        break missingId;
      }

      id = R.id.spaces_checkin_status_desc;
      TextView spacesCheckinStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (spacesCheckinStatusDesc == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a CardView, since no lookup checks the root's own type.
      return new SpacesCheckinDialogBinding((CardView) rootView, buttonDismissDialog, buttonsLayout,
          spacesCheckinCancel, spacesCheckinConfirm, spacesCheckinRoomName, spacesCheckinStatusColor,
          spacesCheckinStatusDesc);
    }
    // getResourceName turns the leftover integer into a package:type/entry string, so the message
    // names the view, for example one ending in id/spaces_checkin_cancel, instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
