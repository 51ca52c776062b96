/*
 * Binds the spaces2_dialog_question layout, a CardView holding a description, an icon and two
 * CButtons, to public fields. Either inflate overload inflates the layout and delegates to bind,
 * which can also be called directly on an existing view. bind checks the back button, confirm
 * button, description and icon in that order. It stops at the first missing view with a
 * NullPointerException; otherwise it calls the private constructor, which stores the views behind
 * getRoot and the fields.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class Spaces2DialogQuestionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CButton spaces2QuestionDialogBack;

  @NonNull
  public final CButton spaces2QuestionDialogConfirm;

  @NonNull
  public final TextView spaces2QuestionDialogDesc;

  /**
   * The field name follows its layout ID, spaces2_reservation_cancel_dialog_icon, which breaks the
   * question-dialog naming used by the other IDs. Renaming either side means changing the other to
   * match.
   */
  @NonNull
  public final ImageView spaces2ReservationCancelDialogIcon;

  private Spaces2DialogQuestionBinding(@NonNull CardView rootView,
      @NonNull CButton spaces2QuestionDialogBack,
      @NonNull CButton spaces2QuestionDialogConfirm, @NonNull TextView spaces2QuestionDialogDesc,
      @NonNull ImageView spaces2ReservationCancelDialogIcon) {
    this.rootView = rootView;
    this.spaces2QuestionDialogBack = spaces2QuestionDialogBack;
    this.spaces2QuestionDialogConfirm = spaces2QuestionDialogConfirm;
    this.spaces2QuestionDialogDesc = spaces2QuestionDialogDesc;
    this.spaces2ReservationCancelDialogIcon = spaces2ReservationCancelDialogIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2DialogQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the card is left detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2DialogQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card rather than the parent; attaching is
    // handled by the check below.
    View root = inflater.inflate(R.layout.spaces2_dialog_question, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2DialogQuestionBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the exception can name the missing view.
    int id;
    // The break skips the constructor call, and id holds whichever ID failed. For example, if the
    // confirm button is absent, the back button has already been found and the description and
    // icon are never looked up.
    missingId: {
      id = R.id.spaces2_question_dialog_back;
      CButton spaces2QuestionDialogBack = ViewBindings.findChildViewById(rootView, id);
      if (spaces2QuestionDialogBack == null) {
        break missingId;
      }

      id = R.id.spaces2_question_dialog_confirm;
      CButton spaces2QuestionDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (spaces2QuestionDialogConfirm == null) {
        break missingId;
      }

      id = R.id.spaces2_question_dialog_desc;
      TextView spaces2QuestionDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (spaces2QuestionDialogDesc == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_cancel_dialog_icon;
      ImageView spaces2ReservationCancelDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationCancelDialogIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new Spaces2DialogQuestionBinding((CardView) rootView, spaces2QuestionDialogBack,
          spaces2QuestionDialogConfirm, spaces2QuestionDialogDesc,
          spaces2ReservationCancelDialogIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
