/*
 * Binds the reservation item card of the my-day screen. inflate turns the layout resource into a
 * view tree and passes its root to bind, which looks up eight required child views by ID and
 * stores them, with the CardView root, in final fields. Lookups run in a fixed order and stop at
 * the first absent view, which is reported by resource name in a NullPointerException. Because
 * each view is checked before the constructor runs, a returned binding holds no null view.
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
import com.melvetix.widget.SVGImageColorView;

public final class Mec2MydayReservationItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewClock;

  @NonNull
  public final TextView mec2MydayReservationDesc;

  @NonNull
  public final ImageView mec2MydayReservationImage;

  @NonNull
  public final SVGImageColorView mec2MydayReservationMenu;

  @NonNull
  public final TextView mec2MydayReservationTimeframe;

  @NonNull
  public final LinearLayout mec2MydayReservationTimeframeContainer;

  @NonNull
  public final TextView mec2MydayReservationTitle;

  @NonNull
  public final TextView mec2MydayReservationType;

  private Mec2MydayReservationItemBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewClock, @NonNull TextView mec2MydayReservationDesc,
      @NonNull ImageView mec2MydayReservationImage,
      @NonNull SVGImageColorView mec2MydayReservationMenu,
      @NonNull TextView mec2MydayReservationTimeframe,
      @NonNull LinearLayout mec2MydayReservationTimeframeContainer,
      @NonNull TextView mec2MydayReservationTitle, @NonNull TextView mec2MydayReservationType) {
    this.rootView = rootView;
    this.imageViewClock = imageViewClock;
    this.mec2MydayReservationDesc = mec2MydayReservationDesc;
    this.mec2MydayReservationImage = mec2MydayReservationImage;
    this.mec2MydayReservationMenu = mec2MydayReservationMenu;
    this.mec2MydayReservationTimeframe = mec2MydayReservationTimeframe;
    this.mec2MydayReservationTimeframeContainer = mec2MydayReservationTimeframeContainer;
    this.mec2MydayReservationTitle = mec2MydayReservationTitle;
    this.mec2MydayReservationType = mec2MydayReservationType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2MydayReservationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2MydayReservationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still using false lets the root take layout params suited to the
    // parent's type. Attaching happens separately below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.mec2_myday_reservation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2MydayReservationItemBinding bind(@NonNull View rootView) {
    // The labelled block gives each failed lookup one shared exit. A break skips the constructor
    // call and falls through to the error code after the block.
    int id;
    missingId: {
      // Each step stores its ID in id before the lookup, so a break leaves id pointing at the view
      // that was not found. For example, if the clock and description are found but the image is
      // absent, id equals R.id.mec2_myday_reservation_image when the message is built.
      id = R.id.imageViewClock;
      ImageView imageViewClock = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClock == null) {
        break missingId;
      }

      id = R.id.mec2_myday_reservation_desc;
      TextView mec2MydayReservationDesc = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydayReservationDesc == null) {
        break missingId;
      }

      id = R.id.mec2_myday_reservation_image;
      ImageView mec2MydayReservationImage = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydayReservationImage == null) {
        break missingId;
      }

      id = R.id.mec2_myday_reservation_menu;
      // The found view is cast to the declared type on assignment. A view with this ID but an
      // incompatible class throws ClassCastException instead of reaching the null check.
      SVGImageColorView mec2MydayReservationMenu = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydayReservationMenu == null) {
        break missingId;
      }

      id = R.id.mec2_myday_reservation_timeframe;
      TextView mec2MydayReservationTimeframe = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydayReservationTimeframe == null) {
        break missingId;
      }

      id = R.id.mec2_myday_reservation_timeframe_container;
      LinearLayout mec2MydayReservationTimeframeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydayReservationTimeframeContainer == null) {
        break missingId;
      }

      id = R.id.mec2_myday_reservation_title;
      TextView mec2MydayReservationTitle = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydayReservationTitle == null) {
        break missingId;
      }

      id = R.id.mec2_myday_reservation_type;
      TextView mec2MydayReservationType = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydayReservationType == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a CardView fails here even
      // when all eight children were found.
      return new Mec2MydayReservationItemBinding((CardView) rootView, imageViewClock,
          mec2MydayReservationDesc, mec2MydayReservationImage, mec2MydayReservationMenu,
          mec2MydayReservationTimeframe, mec2MydayReservationTimeframeContainer,
          mec2MydayReservationTitle, mec2MydayReservationType);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the message
    // identifies the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
