/*
 * Binds the my-day fragment layout. The one-argument inflate delegates to the three-argument one,
 * which builds the view tree from the layout resource and hands its root to bind. bind checks that
 * both required stubs exist and wraps the root and the stubs in one holder with final fields. A
 * missing stub stops bind with a NullPointerException that names the absent ID, so a caller never
 * receives a partly filled binding.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2MydayFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout myDayRootContainer;

  /**
   * Holds the stub itself. Once a ViewStub is inflated it removes itself from the hierarchy, so
   * the inflated content must be taken from the stub's inflate() result rather than from this
   * field.
   */
  @NonNull
  public final ViewStub myReservationsLayout;

  @NonNull
  public final ViewStub mySitesLayout;

  private Mec2MydayFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout myDayRootContainer, @NonNull ViewStub myReservationsLayout,
      @NonNull ViewStub mySitesLayout) {
    this.rootView = rootView;
    this.myDayRootContainer = myDayRootContainer;
    this.myReservationsLayout = myReservationsLayout;
    this.mySitesLayout = mySitesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2MydayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2MydayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mec2_myday_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2MydayFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view itself, so it is cast rather than looked up. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout myDayRootContainer = (LinearLayout) rootView;

      id = R.id.my_reservations_layout;
      ViewStub myReservationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (myReservationsLayout == null) {
        break missingId;
      }

      id = R.id.my_sites_layout;
      ViewStub mySitesLayout = ViewBindings.findChildViewById(rootView, id);
      if (mySitesLayout == null) {
        break missingId;
      }

      return new Mec2MydayFragmentBinding((LinearLayout) rootView, myDayRootContainer,
          myReservationsLayout, mySitesLayout);
    }
    // id still holds the last ID tried, so the message names the first required stub that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
