/*
 * Inflates or wraps the login_sso_page layout and exposes its fourteen required child views as
 * final fields, with the top ConstraintLayout returned by getRoot. Both inflate overloads funnel
 * into bind. bind looks up every child by id in a fixed order, then either builds the holder
 * through the private constructor or throws on the first absent view. The fields are fixed
 * references into one inflated view tree. The holder never repeats the lookups, so views replaced
 * later in that tree are not reflected here.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.ixrodex.widget.FooterVersionLayout;
import com.melvetix.widget.SVGImageColorView;

public final class LoginSsoPageBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CButton btnSignin;

  @NonNull
  public final SVGImageColorView imgLogo;

  @NonNull
  public final FrameLayout loginBiometricCheckLayout;

  @NonNull
  public final FrameLayout loginTermCheckLayout;

  /**
   * Guidelines are matched by id like any other child, so a layout lacking splash_end or
   * splash_start fails bind even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline splashEnd;

  @NonNull
  public final Guideline splashStart;

  @NonNull
  public final CheckBox step1LoginTermCheck;

  @NonNull
  public final TextView step1TermOfUseDescription;

  @NonNull
  public final RelativeLayout step2BiometricAuth;

  @NonNull
  public final CheckBox step2BiometricCheck;

  @NonNull
  public final TextView step2BiometricDescription;

  @NonNull
  public final RelativeLayout step2TermOfUse;

  @NonNull
  public final TextView tvLoginErrorTips;

  @NonNull
  public final FooterVersionLayout userLoginVersion;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field ends up null; the
   * constructor itself just stores references and checks nothing.
   */
  private LoginSsoPageBinding(@NonNull ConstraintLayout rootView, @NonNull CButton btnSignin,
      @NonNull SVGImageColorView imgLogo, @NonNull FrameLayout loginBiometricCheckLayout,
      @NonNull FrameLayout loginTermCheckLayout, @NonNull Guideline splashEnd,
      @NonNull Guideline splashStart, @NonNull CheckBox step1LoginTermCheck,
      @NonNull TextView step1TermOfUseDescription, @NonNull RelativeLayout step2BiometricAuth,
      @NonNull CheckBox step2BiometricCheck, @NonNull TextView step2BiometricDescription,
      @NonNull RelativeLayout step2TermOfUse, @NonNull TextView tvLoginErrorTips,
      @NonNull FooterVersionLayout userLoginVersion) {
    this.rootView = rootView;
    this.btnSignin = btnSignin;
    this.imgLogo = imgLogo;
    this.loginBiometricCheckLayout = loginBiometricCheckLayout;
    this.loginTermCheckLayout = loginTermCheckLayout;
    this.splashEnd = splashEnd;
    this.splashStart = splashStart;
    this.step1LoginTermCheck = step1LoginTermCheck;
    this.step1TermOfUseDescription = step1TermOfUseDescription;
    this.step2BiometricAuth = step2BiometricAuth;
    this.step2BiometricCheck = step2BiometricCheck;
    this.step2BiometricDescription = step2BiometricDescription;
    this.step2TermOfUse = step2TermOfUse;
    this.tvLoginErrorTips = tvLoginErrorTips;
    this.userLoginVersion = userLoginVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied and the view is left
   * detached.
   */
  @NonNull
  public static LoginSsoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSsoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // parent; parent is still passed so the root's layout params are built for that container
    // type.
    View root = inflater.inflate(R.layout.login_sso_page, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static LoginSsoPageBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Every failed lookup breaks out of this labeled block; falling through to the return is the
    // only way the block completes normally.
    missingId: {
      // Lookups go in alphabetical order of id name, so when several views are absent the error
      // names the first in that order; e.g. with img_logo and tv_login_error_tips both missing,
      // btn_signin resolves, the break happens at img_logo, and id still holds R.id.img_logo.
      id = R.id.btn_signin;
      CButton btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.img_logo;
      SVGImageColorView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.login_biometric_check_layout;
      FrameLayout loginBiometricCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginBiometricCheckLayout == null) {
        break missingId;
      }

      id = R.id.login_term_check_layout;
      FrameLayout loginTermCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginTermCheckLayout == null) {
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

      id = R.id.step1_login_term_check;
      CheckBox step1LoginTermCheck = ViewBindings.findChildViewById(rootView, id);
      if (step1LoginTermCheck == null) {
        break missingId;
      }

      id = R.id.step1_term_of_use_description;
      TextView step1TermOfUseDescription = ViewBindings.findChildViewById(rootView, id);
      if (step1TermOfUseDescription == null) {
        break missingId;
      }

      id = R.id.step2_biometric_auth;
      RelativeLayout step2BiometricAuth = ViewBindings.findChildViewById(rootView, id);
      if (step2BiometricAuth == null) {
        break missingId;
      }

      id = R.id.step2_biometric_check;
      CheckBox step2BiometricCheck = ViewBindings.findChildViewById(rootView, id);
      if (step2BiometricCheck == null) {
        break missingId;
      }

      id = R.id.step2_biometric_description;
      TextView step2BiometricDescription = ViewBindings.findChildViewById(rootView, id);
      if (step2BiometricDescription == null) {
        break missingId;
      }

      id = R.id.step2_term_of_use;
      RelativeLayout step2TermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (step2TermOfUse == null) {
        break missingId;
      }

      id = R.id.tv_login_error_tips;
      TextView tvLoginErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginErrorTips == null) {
        break missingId;
      }

      id = R.id.user_login_version;
      FooterVersionLayout userLoginVersion = ViewBindings.findChildViewById(rootView, id);
      if (userLoginVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and only after
      // all fourteen children were found.
      return new LoginSsoPageBinding((ConstraintLayout) rootView, btnSignin, imgLogo,
          loginBiometricCheckLayout, loginTermCheckLayout, splashEnd, splashStart,
          step1LoginTermCheck, step1TermOfUseDescription, step2BiometricAuth, step2BiometricCheck,
          step2BiometricDescription, step2TermOfUse, tvLoginErrorTips, userLoginVersion);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means a caller never receives a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
