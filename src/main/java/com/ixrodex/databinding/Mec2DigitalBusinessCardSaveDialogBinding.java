/*
 * Binds a layout with a CardView root and three required descendants: one TextView and two
 * CButtons. inflate creates the tree and passes its root to bind. bind finds the descendants by id
 * in order and returns a holder with all three as final fields, or it throws naming the first id
 * that is absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class Mec2DigitalBusinessCardSaveDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView mec2DbcardSaveDialogDesc;

  @NonNull
  public final CButton mec2DbcardSaveDialogDiscard;

  @NonNull
  public final CButton mec2DbcardSaveDialogSave;

  private Mec2DigitalBusinessCardSaveDialogBinding(@NonNull CardView rootView,
      @NonNull TextView mec2DbcardSaveDialogDesc,
      @NonNull CButton mec2DbcardSaveDialogDiscard, @NonNull CButton mec2DbcardSaveDialogSave) {
    this.rootView = rootView;
    this.mec2DbcardSaveDialogDesc = mec2DbcardSaveDialogDesc;
    this.mec2DbcardSaveDialogDiscard = mec2DbcardSaveDialogDiscard;
    this.mec2DbcardSaveDialogSave = mec2DbcardSaveDialogSave;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DigitalBusinessCardSaveDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DigitalBusinessCardSaveDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the CardView rather than parent. attachToParent
    // true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.mec2_digital_business_card_save_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DigitalBusinessCardSaveDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.mec2_dbcard_save_dialog_desc;
      // findChildViewById searches only below rootView. A missing view yields null, while a view
      // of a type other than TextView fails this assignment with ClassCastException.
      TextView mec2DbcardSaveDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardSaveDialogDesc == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_save_dialog_discard;
      CButton mec2DbcardSaveDialogDiscard = ViewBindings.findChildViewById(rootView, id);
      // Both buttons are CButton, so a plain Button with this id fails the cast rather than the
      // null check.
      if (mec2DbcardSaveDialogDiscard == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_save_dialog_save;
      CButton mec2DbcardSaveDialogSave = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardSaveDialogSave == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a CardView fails this
      // cast.
      return new Mec2DigitalBusinessCardSaveDialogBinding((CardView) rootView,
          mec2DbcardSaveDialogDesc, mec2DbcardSaveDialogDiscard, mec2DbcardSaveDialogSave);
    }
    // id still holds the value from the lookup that failed. For example, if the discard button is
    // missing, the message names mec2_dbcard_save_dialog_discard, and the save lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
