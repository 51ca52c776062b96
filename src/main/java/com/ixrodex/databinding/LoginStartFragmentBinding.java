/*
 * Inflates or wraps the login_start_fragment layout and holds its ConstraintLayout root plus four
 * required children: a start button, a logo image and two guidelines. inflate funnels into bind,
 * which resolves each id in turn and throws with the name of the first one absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class LoginStartFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CButton btnStart;

  @NonNull
  public final ImageView launchSplashLogo;

  @NonNull
  public final Guideline splashEnd;

  @NonNull
  public final Guideline splashStart;

  private LoginStartFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull CButton btnStart,
      @NonNull ImageView launchSplashLogo, @NonNull Guideline splashEnd,
      @NonNull Guideline splashStart) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.launchSplashLogo = launchSplashLogo;
    this.splashEnd = splashEnd;
    this.splashStart = splashStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginStartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginStartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. parent only shapes its layout
    // params, and attaching is done below when asked.
    View root = inflater.inflate(R.layout.login_start_fragment, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginStartFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Checked in alphabetical order of id name: btn_start, launch_splash_logo, splash_end,
      // splash_start. The first missing one is the one reported.
      id = R.id.btn_start;
      CButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.launch_splash_logo;
      ImageView launchSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (launchSplashLogo == null) {
        break missingId;
      }

      id = R.id.splash_end;
      Guideline splashEnd = ViewBindings.findChildViewById(rootView, id);
      if (splashEnd == null) {
        break missingId;
      }

      id = R.id.splash_start;
      Guideline splashStart = ViewBindings.findChildViewById(rootView, id);
      if (splashStart == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all four children resolved; any other root
      // type throws ClassCastException.
      return new LoginStartFragmentBinding((ConstraintLayout) rootView, btnStart, launchSplashLogo,
          splashEnd, splashStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
