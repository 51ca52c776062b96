/*
 * Binds the spaces2_dialog_suggestion layout, rooted in a CardView, to fields for a description,
 * an icon, a LinearLayout, an OK button, a second text and a NestedScrollView. inflate creates the
 * views and passes the root to bind, which can also wrap a view inflated elsewhere. bind searches
 * for the six views in order, and the first one missing ends the search with a
 * NullPointerException naming it. When all six are present, the private constructor stores them,
 * and getRoot returns the card.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class Spaces2DialogSuggestionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView spaces2SuggestionDialogDesc;

  @NonNull
  public final ImageView spaces2SuggestionDialogIcon;

  /**
   * The LinearLayout is bound on its own, so callers can add or clear child views through it
   * without looking it up.
   */
  @NonNull
  public final LinearLayout spaces2SuggestionDialogItems;

  @NonNull
  public final CButton spaces2SuggestionDialogOk;

  @NonNull
  public final TextView spaces2SuggestionDialogOr;

  /**
   * The scroll container is bound separately from the LinearLayout, so callers can change its
   * visibility or scroll position directly.
   */
  @NonNull
  public final NestedScrollView spaces2SuggestionDialogSuggestions;

  private Spaces2DialogSuggestionBinding(@NonNull CardView rootView,
      @NonNull TextView spaces2SuggestionDialogDesc,
      @NonNull ImageView spaces2SuggestionDialogIcon,
      @NonNull LinearLayout spaces2SuggestionDialogItems, @NonNull CButton spaces2SuggestionDialogOk,
      @NonNull TextView spaces2SuggestionDialogOr,
      @NonNull NestedScrollView spaces2SuggestionDialogSuggestions) {
    this.rootView = rootView;
    this.spaces2SuggestionDialogDesc = spaces2SuggestionDialogDesc;
    this.spaces2SuggestionDialogIcon = spaces2SuggestionDialogIcon;
    this.spaces2SuggestionDialogItems = spaces2SuggestionDialogItems;
    this.spaces2SuggestionDialogOk = spaces2SuggestionDialogOk;
    this.spaces2SuggestionDialogOr = spaces2SuggestionDialogOr;
    this.spaces2SuggestionDialogSuggestions = spaces2SuggestionDialogSuggestions;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2DialogSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the card stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2DialogSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself while a non-null parent still
    // shapes its layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.spaces2_dialog_suggestion, parent, false);
    if (attachToParent) {
      // Executed only when attachToParent is true, which requires parent to be non-null because
      // addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2DialogSuggestionBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the exception can name the missing view.
    int id;
    // Each miss breaks out here with id set to the view that failed. For example, if
    // spaces2_suggestion_dialog_or is absent, four lookups have already succeeded, the
    // NestedScrollView is never searched, and the exception names the or-text ID.
    missingId: {
      id = R.id.spaces2_suggestion_dialog_desc;
      TextView spaces2SuggestionDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SuggestionDialogDesc == null) {
        break missingId;
      }

      id = R.id.spaces2_suggestion_dialog_icon;
      ImageView spaces2SuggestionDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SuggestionDialogIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_suggestion_dialog_items;
      LinearLayout spaces2SuggestionDialogItems = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SuggestionDialogItems == null) {
        break missingId;
      }

      id = R.id.spaces2_suggestion_dialog_ok;
      CButton spaces2SuggestionDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SuggestionDialogOk == null) {
        break missingId;
      }

      id = R.id.spaces2_suggestion_dialog_or;
      TextView spaces2SuggestionDialogOr = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SuggestionDialogOr == null) {
        break missingId;
      }

      id = R.id.spaces2_suggestion_dialog_suggestions;
      NestedScrollView spaces2SuggestionDialogSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SuggestionDialogSuggestions == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException.
      return new Spaces2DialogSuggestionBinding((CardView) rootView, spaces2SuggestionDialogDesc,
          spaces2SuggestionDialogIcon, spaces2SuggestionDialogItems, spaces2SuggestionDialogOk,
          spaces2SuggestionDialogOr, spaces2SuggestionDialogSuggestions);
    }
    // getResourceName returns package:type/entry, so the message identifies the view by its layout
    // name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
