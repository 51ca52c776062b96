/*
 * Binds the login_step2_check_password layout under a ConstraintLayout root with eight required
 * children. These are a password field, the step-two next button, the loginForgotPwd and
 * loginEmailTips text views, a password error text, a logo and two guidelines. inflate produces
 * the root, optionally attaches it, then delegates to bind. bind resolves each id and either
 * returns a fully populated holder or throws with the name of the first absent view.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class LoginStep2CheckPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The error view here is tv_login_pass_error_tips, a different id from the tv_login_error_tips
   * that the email and SSO holders look up.
   */
  @NonNull
  public final EditText edtPass;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView loginEmailTips;

  @NonNull
  public final TextView loginForgotPwd;

  @NonNull
  public final Guideline splashEnd;

  @NonNull
  public final Guideline splashStart;

  @NonNull
  public final CButton step2BtnNext;

  @NonNull
  public final TextView tvLoginPassErrorTips;

  private LoginStep2CheckPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtPass, @NonNull ImageView imgLogo, @NonNull TextView loginEmailTips,
      @NonNull TextView loginForgotPwd, @NonNull Guideline splashEnd,
      @NonNull Guideline splashStart, @NonNull CButton step2BtnNext,
      @NonNull TextView tvLoginPassErrorTips) {
    this.rootView = rootView;
    this.edtPass = edtPass;
    this.imgLogo = imgLogo;
    this.loginEmailTips = loginEmailTips;
    this.loginForgotPwd = loginForgotPwd;
    this.splashEnd = splashEnd;
    this.splashStart = splashStart;
    this.step2BtnNext = step2BtnNext;
    this.tvLoginPassErrorTips = tvLoginPassErrorTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginStep2CheckPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginStep2CheckPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned View is its own root, which bind then
    // requires to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.login_step2_check_password, parent, false);
    // A non-null parent is required when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginStep2CheckPasswordBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups follow alphabetical id order, so edt_pass is tried first; if it and
      // login_forgot_pwd are both absent, only edt_pass is named in the error.
      id = R.id.edt_pass;
      EditText edtPass = ViewBindings.findChildViewById(rootView, id);
      if (edtPass == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.login_email_tips;
      TextView loginEmailTips = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailTips == null) {
        break missingId;
      }

      id = R.id.login_forgot_pwd;
      TextView loginForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPwd == null) {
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

      id = R.id.step2_btn_next;
      CButton step2BtnNext = ViewBindings.findChildViewById(rootView, id);
      if (step2BtnNext == null) {
        break missingId;
      }

      id = R.id.tv_login_pass_error_tips;
      TextView tvLoginPassErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPassErrorTips == null) {
        break missingId;
      }

      // Reached only with all eight views non-null; the cast to ConstraintLayout fails with
      // ClassCastException for any other root type.
      return new LoginStep2CheckPasswordBinding((ConstraintLayout) rootView, edtPass, imgLogo,
          loginEmailTips, loginForgotPwd, splashEnd, splashStart, step2BtnNext,
          tvLoginPassErrorTips);
    }
    // Turns the int id kept from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
