/*
 * Holds typed references to the views of the launch_splash layout, whose root must be a
 * ConstraintLayout. inflate produces the hierarchy and hands it to bind, which finds the logo,
 * progress bar, icon and text view by ID in that order. It constructs the object only if all four
 * exist, otherwise throwing a NullPointerException that names the first missing ID.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class LaunchSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView launchSplashLogo;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView mainIcIxrodex;

  @NonNull
  public final TextView poweredByThecxapp;

  private LaunchSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView launchSplashLogo, @NonNull ProgressBar loadingBar,
      @NonNull ImageView mainIcIxrodex, @NonNull TextView poweredByThecxapp) {
    this.rootView = rootView;
    this.launchSplashLogo = launchSplashLogo;
    this.loadingBar = loadingBar;
    this.mainIcIxrodex = mainIcIxrodex;
    this.poweredByThecxapp = poweredByThecxapp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's root, which bind needs;
    // attaching is done separately and, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.launch_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchSplashBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup leaves id at that lookup's ID. For instance, if
    // launch_splash_logo is found but loading_bar is not, the block ends with id equal to
    // R.id.loading_bar and the two later lookups never run.
    missingId: {
      id = R.id.launch_splash_logo;
      ImageView launchSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (launchSplashLogo == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.main_ic_ixrodex;
      ImageView mainIcIxrodex = ViewBindings.findChildViewById(rootView, id);
      if (mainIcIxrodex == null) {
        break missingId;
      }

      id = R.id.powered_by_thecxapp;
      TextView poweredByThecxapp = ViewBindings.findChildViewById(rootView, id);
      if (poweredByThecxapp == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws a
      // ClassCastException here.
      return new LaunchSplashBinding((ConstraintLayout) rootView, launchSplashLogo, loadingBar,
          mainIcIxrodex, poweredByThecxapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
