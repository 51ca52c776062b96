/*
 * Binds the login_step1_check_email layout, thirteen required children under a ConstraintLayout
 * root. They include an email field, a next button, the term-of-use checkbox and text, tip and
 * error texts, and two guidelines. Either inflate overload inflates unattached, optionally adds
 * the root to a parent, then hands it to bind. bind looks each child up by id and constructs the
 * holder only when all are present; otherwise it throws with the resource name of the first
 * missing id.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class LoginStep1CheckEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CButton btnNext;

  @NonNull
  public final TextView contackSuport;

  @NonNull
  public final EditText edtEmail;

  /**
   * Typed ImageView here, while the login_sso_page holder types its img_logo as SVGImageColorView;
   * each assignment casts to its own field type, so the inflated view must match.
   */
  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView loginEmailTips;

  @NonNull
  public final FrameLayout loginTermCheckLayout;

  @NonNull
  public final Guideline splashEnd;

  @NonNull
  public final Guideline splashStart;

  @NonNull
  public final CheckBox step1LoginTermCheck;

  @NonNull
  public final TextView step1TermOfUseDescription;

  @NonNull
  public final TextView step2LoginTermLink;

  @NonNull
  public final RelativeLayout step2TermOfUse;

  @NonNull
  public final TextView tvLoginErrorTips;

  /**
   * Receives views already checked non-null by bind. The parameter order matches the argument
   * order in bind's constructor call, so changing one needs the same change in the other.
   */
  private LoginStep1CheckEmailBinding(@NonNull ConstraintLayout rootView, @NonNull CButton btnNext,
      @NonNull TextView contackSuport, @NonNull EditText edtEmail, @NonNull ImageView imgLogo,
      @NonNull TextView loginEmailTips, @NonNull FrameLayout loginTermCheckLayout,
      @NonNull Guideline splashEnd, @NonNull Guideline splashStart,
      @NonNull CheckBox step1LoginTermCheck, @NonNull TextView step1TermOfUseDescription,
      @NonNull TextView step2LoginTermLink, @NonNull RelativeLayout step2TermOfUse,
      @NonNull TextView tvLoginErrorTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.contackSuport = contackSuport;
    this.edtEmail = edtEmail;
    this.imgLogo = imgLogo;
    this.loginEmailTips = loginEmailTips;
    this.loginTermCheckLayout = loginTermCheckLayout;
    this.splashEnd = splashEnd;
    this.splashStart = splashStart;
    this.step1LoginTermCheck = step1LoginTermCheck;
    this.step1TermOfUseDescription = step1TermOfUseDescription;
    this.step2LoginTermLink = step2LoginTermLink;
    this.step2TermOfUse = step2TermOfUse;
    this.tvLoginErrorTips = tvLoginErrorTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginStep1CheckEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginStep1CheckEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; parent only supplies layout params.
    View root = inflater.inflate(R.layout.login_step1_check_email, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginStep1CheckEmailBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // A break from any lookup skips the return and lands at the error code after the block, with
    // id left at the failing lookup.
    missingId: {
      id = R.id.btn_next;
      CButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Ids are probed in alphabetical order: if edt_email is absent, btn_next and contack_suport
      // are already resolved. The break then happens with id = R.id.edt_email, and the message
      // ends with that id's entry name.
      id = R.id.contack_suport;
      TextView contackSuport = ViewBindings.findChildViewById(rootView, id);
      if (contackSuport == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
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

      id = R.id.step2_login_term_link;
      TextView step2LoginTermLink = ViewBindings.findChildViewById(rootView, id);
      if (step2LoginTermLink == null) {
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

      // The cast to ConstraintLayout happens last, so a wrong root type shows up as
      // ClassCastException only after all thirteen children were found.
      return new LoginStep1CheckEmailBinding((ConstraintLayout) rootView, btnNext, contackSuport,
          edtEmail, imgLogo, loginEmailTips, loginTermCheckLayout, splashEnd, splashStart,
          step1LoginTermCheck, step1TermOfUseDescription, step2LoginTermLink, step2TermOfUse,
          tvLoginErrorTips);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
