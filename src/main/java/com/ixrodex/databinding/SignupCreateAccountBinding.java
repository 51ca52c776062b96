/*
 * Holds typed references to the views of the signup_create_account layout, so callers reach the
 * name, email and password inputs, their tip texts and the next button without repeated lookups.
 * Both inflate overloads inflate the layout and pass the root to bind. Bind looks up each required
 * child by id in a fixed order and throws on the first one it cannot find. Only a fully resolved
 * set of views reaches the private constructor, which stores them in final fields. The root is
 * cast to RelativeLayout and returned by getRoot, so the layout's top element must be a
 * RelativeLayout.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.ixrodex.widget.FooterVersionLayout;
import com.melvetix.widget.title.TitleBar;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class SignupCreateAccountBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out as a RelativeLayout through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FooterVersionLayout footerVersionLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CButton signupBtnNext;

  /**
   * The password and confirmation inputs are separate fields; this class holds both but never
   * compares their text.
   */
  @NonNull
  public final EditText signupEdtConfirmPass;

  @NonNull
  public final EditText signupEdtEmail;

  /**
   * The LinearLayout under id signup_edt_email_layout is bound apart from the email EditText, so
   * the wrapper and the input can be addressed on their own.
   */
  @NonNull
  public final LinearLayout signupEdtEmailLayout;

  @NonNull
  public final EditText signupEdtFirstName;

  @NonNull
  public final EditText signupEdtLastName;

  @NonNull
  public final EditText signupEdtPass;

  /**
   * Distinct from signupTvEmailTip and signupLoginEmailTips: each of the three is looked up under
   * its own id, so all three must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextView signupEmailTips;

  @NonNull
  public final TextView signupFirstNameTips;

  @NonNull
  public final TextView signupHeaderText;

  @NonNull
  public final ImageView signupImgLogo;

  @NonNull
  public final TextView signupLoginEmailTips;

  @NonNull
  public final TitleBar signupTitleView;

  @NonNull
  public final TextView signupTvConfirmPassTips;

  @NonNull
  public final TextView signupTvEmailTip;

  @NonNull
  public final TextView signupTvFirstNameTip;

  @NonNull
  public final TextView signupTvLastNameTip;

  @NonNull
  public final TextView signupTvPassTip;

  /**
   * Only stores its arguments. Bind has already checked each one is non-null before calling it.
   */
  private SignupCreateAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull FooterVersionLayout footerVersionLayout, @NonNull ScrollView scrollView,
      @NonNull CButton signupBtnNext, @NonNull EditText signupEdtConfirmPass,
      @NonNull EditText signupEdtEmail, @NonNull LinearLayout signupEdtEmailLayout,
      @NonNull EditText signupEdtFirstName, @NonNull EditText signupEdtLastName,
      @NonNull EditText signupEdtPass, @NonNull TextView signupEmailTips,
      @NonNull TextView signupFirstNameTips, @NonNull TextView signupHeaderText,
      @NonNull ImageView signupImgLogo, @NonNull TextView signupLoginEmailTips,
      @NonNull TitleBar signupTitleView, @NonNull TextView signupTvConfirmPassTips,
      @NonNull TextView signupTvEmailTip, @NonNull TextView signupTvFirstNameTip,
      @NonNull TextView signupTvLastNameTip, @NonNull TextView signupTvPassTip) {
    this.rootView = rootView;
    this.footerVersionLayout = footerVersionLayout;
    this.scrollView = scrollView;
    this.signupBtnNext = signupBtnNext;
    this.signupEdtConfirmPass = signupEdtConfirmPass;
    this.signupEdtEmail = signupEdtEmail;
    this.signupEdtEmailLayout = signupEdtEmailLayout;
    this.signupEdtFirstName = signupEdtFirstName;
    this.signupEdtLastName = signupEdtLastName;
    this.signupEdtPass = signupEdtPass;
    this.signupEmailTips = signupEmailTips;
    this.signupFirstNameTips = signupFirstNameTips;
    this.signupHeaderText = signupHeaderText;
    this.signupImgLogo = signupImgLogo;
    this.signupLoginEmailTips = signupLoginEmailTips;
    this.signupTitleView = signupTitleView;
    this.signupTvConfirmPassTips = signupTvConfirmPassTips;
    this.signupTvEmailTip = signupTvEmailTip;
    this.signupTvFirstNameTip = signupTvFirstNameTip;
    this.signupTvLastNameTip = signupTvLastNameTip;
    this.signupTvPassTip = signupTvPassTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static SignupCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false keeps the
    // returned view the layout's own root, which bind and the RelativeLayout cast rely on.
    View root = inflater.inflate(R.layout.signup_create_account, parent, false);
    // A true flag with a null parent ends in a NullPointerException at addView, after inflation
    // has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout. It checks twenty ids in order, so when
   * several views are absent the error names only the first one in this order.
   */
  @NonNull
  public static SignupCreateAccountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.footerVersionLayout;
      // findChildViewById searches rootView's descendants and its result is assigned to the
      // declared type, so a view of another class under this id fails with a ClassCastException
      // instead of reaching the null check.
      FooterVersionLayout footerVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerVersionLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signup_btn_next;
      CButton signupBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (signupBtnNext == null) {
        break missingId;
      }

      id = R.id.signup_edt_confirm_pass;
      EditText signupEdtConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (signupEdtConfirmPass == null) {
        break missingId;
      }

      id = R.id.signup_edt_email;
      EditText signupEdtEmail = ViewBindings.findChildViewById(rootView, id);
      if (signupEdtEmail == null) {
        break missingId;
      }

      id = R.id.signup_edt_email_layout;
      LinearLayout signupEdtEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupEdtEmailLayout == null) {
        break missingId;
      }

      id = R.id.signup_edt_first_name;
      EditText signupEdtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (signupEdtFirstName == null) {
        break missingId;
      }

      id = R.id.signup_edt_last_name;
      EditText signupEdtLastName = ViewBindings.findChildViewById(rootView, id);
      if (signupEdtLastName == null) {
        break missingId;
      }

      id = R.id.signup_edt_pass;
      EditText signupEdtPass = ViewBindings.findChildViewById(rootView, id);
      if (signupEdtPass == null) {
        break missingId;
      }

      id = R.id.signup_email_tips;
      TextView signupEmailTips = ViewBindings.findChildViewById(rootView, id);
      if (signupEmailTips == null) {
        break missingId;
      }

      id = R.id.signup_first_name_tips;
      TextView signupFirstNameTips = ViewBindings.findChildViewById(rootView, id);
      if (signupFirstNameTips == null) {
        break missingId;
      }

      id = R.id.signup_header_text;
      TextView signupHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (signupHeaderText == null) {
        break missingId;
      }

      id = R.id.signup_img_logo;
      ImageView signupImgLogo = ViewBindings.findChildViewById(rootView, id);
      if (signupImgLogo == null) {
        break missingId;
      }

      id = R.id.signup_login_email_tips;
      TextView signupLoginEmailTips = ViewBindings.findChildViewById(rootView, id);
      if (signupLoginEmailTips == null) {
        break missingId;
      }

      id = R.id.signup_title_view;
      TitleBar signupTitleView = ViewBindings.findChildViewById(rootView, id);
      if (signupTitleView == null) {
        break missingId;
      }

      id = R.id.signup_tv_confirm_pass_tips;
      TextView signupTvConfirmPassTips = ViewBindings.findChildViewById(rootView, id);
      if (signupTvConfirmPassTips == null) {
        break missingId;
      }

      id = R.id.signup_tv_email_tip;
      TextView signupTvEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (signupTvEmailTip == null) {
        break missingId;
      }

      id = R.id.signup_tv_first_name_tip;
      TextView signupTvFirstNameTip = ViewBindings.findChildViewById(rootView, id);
      if (signupTvFirstNameTip == null) {
        break missingId;
      }

      id = R.id.signup_tv_last_name_tip;
      TextView signupTvLastNameTip = ViewBindings.findChildViewById(rootView, id);
      if (signupTvLastNameTip == null) {
        break missingId;
      }

      id = R.id.signup_tv_pass_tip;
      TextView signupTvPassTip = ViewBindings.findChildViewById(rootView, id);
      if (signupTvPassTip == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root cast happens here, so a root of
      // the wrong type fails only after every child was found.
      return new SignupCreateAccountBinding((RelativeLayout) rootView, footerVersionLayout,
          scrollView, signupBtnNext, signupEdtConfirmPass, signupEdtEmail, signupEdtEmailLayout,
          signupEdtFirstName, signupEdtLastName, signupEdtPass, signupEmailTips,
          signupFirstNameTips, signupHeaderText, signupImgLogo, signupLoginEmailTips,
          signupTitleView, signupTvConfirmPassTips, signupTvEmailTip, signupTvFirstNameTip,
          signupTvLastNameTip, signupTvPassTip);
    }
    // Turns the numeric id into its package:type/name resource name for the message.
    // Resources.getResourceName throws NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never hands back a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
