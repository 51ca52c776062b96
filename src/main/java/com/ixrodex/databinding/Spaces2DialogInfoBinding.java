/*
 * Wraps the spaces2_dialog_info layout, whose root is a CardView, and exposes its description
 * text, icon and OK button as fields. Each inflate overload builds the view tree and passes its
 * root to bind, which finds the three views in order. If any view is missing, bind throws;
 * otherwise it builds the binding, and getRoot returns the card.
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

public final class Spaces2DialogInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView spaces2InfoDialogDesc;

  @NonNull
  public final ImageView spaces2InfoDialogIcon;

  @NonNull
  public final CButton spaces2InfoDialogOk;

  private Spaces2DialogInfoBinding(@NonNull CardView rootView,
      @NonNull TextView spaces2InfoDialogDesc, @NonNull ImageView spaces2InfoDialogIcon,
      @NonNull CButton spaces2InfoDialogOk) {
    this.rootView = rootView;
    this.spaces2InfoDialogDesc = spaces2InfoDialogDesc;
    this.spaces2InfoDialogIcon = spaces2InfoDialogIcon;
    this.spaces2InfoDialogOk = spaces2InfoDialogOk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the card is not attached and gets no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the card itself. The card is attached
    // below only on request, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.spaces2_dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2DialogInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the exception can name the missing view.
    int id;
    // A missing view breaks out here with id still holding its ID. For example, if the layout
    // lacks spaces2_info_dialog_icon, bind stops after finding the description and never searches
    // for the OK button.
    missingId: {
      id = R.id.spaces2_info_dialog_desc;
      TextView spaces2InfoDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (spaces2InfoDialogDesc == null) {
        break missingId;
      }

      id = R.id.spaces2_info_dialog_icon;
      ImageView spaces2InfoDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2InfoDialogIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_info_dialog_ok;
      CButton spaces2InfoDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (spaces2InfoDialogOk == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new Spaces2DialogInfoBinding((CardView) rootView, spaces2InfoDialogDesc,
          spaces2InfoDialogIcon, spaces2InfoDialogOk);
    }
    // getResourceName returns the package:type/entry form, so the exception message ends with the
    // missing view's id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
