/*
 * Binds the loading placeholder list item, a card holding a progress bar and a wrapper layout, to
 * typed fields. inflate loads the layout without attaching it, adds it to the parent if asked, and
 * passes the root to bind. bind looks up the progress bar and the wrapper, reuses the root as the
 * card field, and throws an exception naming the first ID it cannot find.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Spaces2ReservationsListItemLoadingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final CardView spaces2ReservationsItemEmpty;

  @NonNull
  public final LinearLayout spaces2ReservationsItemShimmerWrapper;

  private Spaces2ReservationsListItemLoadingBinding(@NonNull CardView rootView,
      @NonNull ProgressBar loading, @NonNull CardView spaces2ReservationsItemEmpty,
      @NonNull LinearLayout spaces2ReservationsItemShimmerWrapper) {
    this.rootView = rootView;
    this.loading = loading;
    this.spaces2ReservationsItemEmpty = spaces2ReservationsItemEmpty;
    this.spaces2ReservationsItemShimmerWrapper = spaces2ReservationsItemShimmerWrapper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ReservationsListItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ReservationsListItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done by hand afterwards, so the
    // view returned is the item itself.
    View root = inflater.inflate(R.layout.spaces2_reservations_list_item_loading, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ReservationsListItemLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both the progress bar and the wrapper are
      // absent, only R.id.loading appears in the message.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by lookup, so it can never trigger the
      // missing-ID path; a root that is not a CardView throws ClassCastException here instead.
      CardView spaces2ReservationsItemEmpty = (CardView) rootView;

      id = R.id.spaces2_reservations_item_shimmer_wrapper;
      LinearLayout spaces2ReservationsItemShimmerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemShimmerWrapper == null) {
        break missingId;
      }

      return new Spaces2ReservationsListItemLoadingBinding((CardView) rootView, loading,
          spaces2ReservationsItemEmpty, spaces2ReservationsItemShimmerWrapper);
    }
    // id still holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
