/*
 * Binds the spaces2_dialog_success layout, a CardView containing a description, an animated icon
 * and an OK button, to typed fields. The inflate overloads create the view tree and pass its root
 * to bind. bind finds the three views in order and throws a NullPointerException naming the first
 * one it cannot find. On success it builds the binding, whose getRoot returns the card.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class Spaces2DialogSuccessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView spaces2DialogSuccessDesc;

  /**
   * The icon is typed as LottieAnimationView, so callers can call its animation methods without
   * casting; the layout must declare that class for this field to match.
   */
  @NonNull
  public final LottieAnimationView spaces2DialogSuccessIcon;

  @NonNull
  public final CButton spaces2DialogSuccessOk;

  private Spaces2DialogSuccessBinding(@NonNull CardView rootView,
      @NonNull TextView spaces2DialogSuccessDesc,
      @NonNull LottieAnimationView spaces2DialogSuccessIcon,
      @NonNull CButton spaces2DialogSuccessOk) {
    this.rootView = rootView;
    this.spaces2DialogSuccessDesc = spaces2DialogSuccessDesc;
    this.spaces2DialogSuccessIcon = spaces2DialogSuccessIcon;
    this.spaces2DialogSuccessOk = spaces2DialogSuccessOk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the card is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the card, not the parent; attaching happens
    // below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.spaces2_dialog_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2DialogSuccessBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the exception can name the missing view.
    int id;
    // A failed lookup breaks to the throw with id naming that view. For example, if
    // spaces2_dialog_success_icon is absent, the description has already been found and the OK
    // button is never searched.
    missingId: {
      id = R.id.spaces2_dialog_success_desc;
      TextView spaces2DialogSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DialogSuccessDesc == null) {
        break missingId;
      }

      id = R.id.spaces2_dialog_success_icon;
      LottieAnimationView spaces2DialogSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DialogSuccessIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_dialog_success_ok;
      CButton spaces2DialogSuccessOk = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DialogSuccessOk == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new Spaces2DialogSuccessBinding((CardView) rootView, spaces2DialogSuccessDesc,
          spaces2DialogSuccessIcon, spaces2DialogSuccessOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
