/*
 * Binds the views of the layout mec2_create_digital_business_card_fragment to typed, non-null
 * fields so callers reach them without repeated id lookups. Both inflate overloads inflate that
 * layout and hand its root to bind. bind looks up each id under that root in a fixed order and
 * then passes all of them to the private constructor. If any lookup returns null, bind throws
 * instead, so an instance exists only when every view was found. All fields are final and set
 * once, and getRoot returns the ConstraintLayout the lookups ran under.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.title.TitleBar;

/**
 * ViewBinding asks only for getRoot; the public view fields are reached through this concrete
 * type.
 */
public final class Mec2CreateDigitalBusinessCardFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText mec2DbcardAddress;

  @NonNull
  public final TextView mec2DbcardAddressLabel;

  @NonNull
  public final TextView mec2DbcardAddressLabel2;

  /**
   * Declared as plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View mec2DbcardBottomSpace;

  @NonNull
  public final TextView mec2DbcardContactDetailsLabel;

  @NonNull
  public final EditText mec2DbcardDept;

  @NonNull
  public final TextView mec2DbcardDeptLabel;

  @NonNull
  public final EditText mec2DbcardEmail;

  @NonNull
  public final TextView mec2DbcardEmailError;

  @NonNull
  public final TextView mec2DbcardEmailLabel;

  @NonNull
  public final EditText mec2DbcardFname;

  @NonNull
  public final TextView mec2DbcardFnameError;

  @NonNull
  public final TextView mec2DbcardFnameLabel;

  @NonNull
  public final TextView mec2DbcardHeadline;

  @NonNull
  public final EditText mec2DbcardJob;

  @NonNull
  public final TextView mec2DbcardJobLabel;

  @NonNull
  public final EditText mec2DbcardLinkedin;

  @NonNull
  public final TextView mec2DbcardLinkedinLabel;

  @NonNull
  public final EditText mec2DbcardLname;

  @NonNull
  public final TextView mec2DbcardLnameError;

  @NonNull
  public final TextView mec2DbcardLnameLabel;

  @NonNull
  public final LinearLayoutCompat mec2DbcardLoading;

  @NonNull
  public final TextView mec2DbcardLoadingDesc;

  @NonNull
  public final ProgressBar mec2DbcardLoadingProg;

  @NonNull
  public final TextView mec2DbcardPhoneMobileError;

  @NonNull
  public final EditText mec2DbcardPhoneMobileEt;

  @NonNull
  public final TextView mec2DbcardPhoneMobileLabel;

  @NonNull
  public final TextView mec2DbcardPhoneWorkError;

  @NonNull
  public final EditText mec2DbcardPhoneWorkEt;

  @NonNull
  public final TextView mec2DbcardPhoneWorkLabel;

  @NonNull
  public final EditText mec2DbcardPronounce;

  @NonNull
  public final TextView mec2DbcardPronounceLabel;

  /**
   * TitleBar comes from a library outside the platform; it is found with the same generic lookup
   * as the platform widgets.
   */
  @NonNull
  public final TitleBar mec2DbcardTitleBar;

  @NonNull
  public final ViewSwitcher mec2DbcardViewSwitcher;

  /**
   * Lacks the mec2Dbcard prefix because its name follows the id nestedScrollView as written.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Private, so bind is the only way to build an instance. Parameters follow field order, and many
   * share the type TextView or EditText. Swapping two of them still compiles but binds the wrong
   * views, so the call in bind must list its arguments in this same order.
   */
  private Mec2CreateDigitalBusinessCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText mec2DbcardAddress, @NonNull TextView mec2DbcardAddressLabel,
      @NonNull TextView mec2DbcardAddressLabel2, @NonNull View mec2DbcardBottomSpace,
      @NonNull TextView mec2DbcardContactDetailsLabel, @NonNull EditText mec2DbcardDept,
      @NonNull TextView mec2DbcardDeptLabel, @NonNull EditText mec2DbcardEmail,
      @NonNull TextView mec2DbcardEmailError, @NonNull TextView mec2DbcardEmailLabel,
      @NonNull EditText mec2DbcardFname, @NonNull TextView mec2DbcardFnameError,
      @NonNull TextView mec2DbcardFnameLabel, @NonNull TextView mec2DbcardHeadline,
      @NonNull EditText mec2DbcardJob, @NonNull TextView mec2DbcardJobLabel,
      @NonNull EditText mec2DbcardLinkedin, @NonNull TextView mec2DbcardLinkedinLabel,
      @NonNull EditText mec2DbcardLname, @NonNull TextView mec2DbcardLnameError,
      @NonNull TextView mec2DbcardLnameLabel, @NonNull LinearLayoutCompat mec2DbcardLoading,
      @NonNull TextView mec2DbcardLoadingDesc, @NonNull ProgressBar mec2DbcardLoadingProg,
      @NonNull TextView mec2DbcardPhoneMobileError, @NonNull EditText mec2DbcardPhoneMobileEt,
      @NonNull TextView mec2DbcardPhoneMobileLabel, @NonNull TextView mec2DbcardPhoneWorkError,
      @NonNull EditText mec2DbcardPhoneWorkEt, @NonNull TextView mec2DbcardPhoneWorkLabel,
      @NonNull EditText mec2DbcardPronounce, @NonNull TextView mec2DbcardPronounceLabel,
      @NonNull TitleBar mec2DbcardTitleBar, @NonNull ViewSwitcher mec2DbcardViewSwitcher,
      @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.mec2DbcardAddress = mec2DbcardAddress;
    this.mec2DbcardAddressLabel = mec2DbcardAddressLabel;
    this.mec2DbcardAddressLabel2 = mec2DbcardAddressLabel2;
    this.mec2DbcardBottomSpace = mec2DbcardBottomSpace;
    this.mec2DbcardContactDetailsLabel = mec2DbcardContactDetailsLabel;
    this.mec2DbcardDept = mec2DbcardDept;
    this.mec2DbcardDeptLabel = mec2DbcardDeptLabel;
    this.mec2DbcardEmail = mec2DbcardEmail;
    this.mec2DbcardEmailError = mec2DbcardEmailError;
    this.mec2DbcardEmailLabel = mec2DbcardEmailLabel;
    this.mec2DbcardFname = mec2DbcardFname;
    this.mec2DbcardFnameError = mec2DbcardFnameError;
    this.mec2DbcardFnameLabel = mec2DbcardFnameLabel;
    this.mec2DbcardHeadline = mec2DbcardHeadline;
    this.mec2DbcardJob = mec2DbcardJob;
    this.mec2DbcardJobLabel = mec2DbcardJobLabel;
    this.mec2DbcardLinkedin = mec2DbcardLinkedin;
    this.mec2DbcardLinkedinLabel = mec2DbcardLinkedinLabel;
    this.mec2DbcardLname = mec2DbcardLname;
    this.mec2DbcardLnameError = mec2DbcardLnameError;
    this.mec2DbcardLnameLabel = mec2DbcardLnameLabel;
    this.mec2DbcardLoading = mec2DbcardLoading;
    this.mec2DbcardLoadingDesc = mec2DbcardLoadingDesc;
    this.mec2DbcardLoadingProg = mec2DbcardLoadingProg;
    this.mec2DbcardPhoneMobileError = mec2DbcardPhoneMobileError;
    this.mec2DbcardPhoneMobileEt = mec2DbcardPhoneMobileEt;
    this.mec2DbcardPhoneMobileLabel = mec2DbcardPhoneMobileLabel;
    this.mec2DbcardPhoneWorkError = mec2DbcardPhoneWorkError;
    this.mec2DbcardPhoneWorkEt = mec2DbcardPhoneWorkEt;
    this.mec2DbcardPhoneWorkLabel = mec2DbcardPhoneWorkLabel;
    this.mec2DbcardPronounce = mec2DbcardPronounce;
    this.mec2DbcardPronounceLabel = mec2DbcardPronounceLabel;
    this.mec2DbcardTitleBar = mec2DbcardTitleBar;
    this.mec2DbcardViewSwitcher = mec2DbcardViewSwitcher;
    this.nestedScrollView = nestedScrollView;
  }

  /**
   * Returns the root view that bind received, which is the layout root the inflate overloads
   * produced, never a parent they may have added it to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached; with a null parent the inflater has
   * nothing to build layout params from, so the root's layout attributes in the XML are not turned
   * into layout params.
   */
  @NonNull
  public static Mec2CreateDigitalBusinessCardFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2CreateDigitalBusinessCardFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, because with true the inflater would return parent instead of the
    // layout root, and bind must receive the layout root. Passing parent still lets the inflater
    // build layout params for the root from it.
    View root = inflater.inflate(R.layout.mec2_create_digital_business_card_fragment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one from inflate, as long as every id below is
   * found under it and rootView itself is a ConstraintLayout.
   */
  @NonNull
  public static Mec2CreateDigitalBusinessCardFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The return at the end of this block runs only when every lookup succeeded; leaving by break
    // skips it and reaches the throw, with id still set to the view that was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only one missing id is
      // reported. For example, if mec2_dbcard_address is found but mec2_dbcard_address_label is
      // not, id stays at mec2_dbcard_address_label and the later ids are never checked.
      id = R.id.mec2_dbcard_address;
      // findChildViewById is generic in its return type, so a view with this id but of another
      // class fails with ClassCastException at this assignment, not with the missing-view error.
      EditText mec2DbcardAddress = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardAddress == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_address_label;
      TextView mec2DbcardAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardAddressLabel == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_address_label2;
      TextView mec2DbcardAddressLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardAddressLabel2 == null) {
        break missingId;
      }

      // The only lookup typed as plain View, so a view of any class under this id satisfies it.
      id = R.id.mec2_dbcard_bottom_space;
      View mec2DbcardBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardBottomSpace == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_contact_details_label;
      TextView mec2DbcardContactDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardContactDetailsLabel == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_dept;
      EditText mec2DbcardDept = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardDept == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_dept_label;
      TextView mec2DbcardDeptLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardDeptLabel == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_email;
      EditText mec2DbcardEmail = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardEmail == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_email_error;
      TextView mec2DbcardEmailError = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardEmailError == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_email_label;
      TextView mec2DbcardEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardEmailLabel == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_fname;
      EditText mec2DbcardFname = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardFname == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_fname_error;
      TextView mec2DbcardFnameError = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardFnameError == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_fname_label;
      TextView mec2DbcardFnameLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardFnameLabel == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_headline;
      TextView mec2DbcardHeadline = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardHeadline == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_job;
      EditText mec2DbcardJob = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardJob == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_job_label;
      TextView mec2DbcardJobLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardJobLabel == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_linkedin;
      EditText mec2DbcardLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardLinkedin == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_linkedin_label;
      TextView mec2DbcardLinkedinLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardLinkedinLabel == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_lname;
      EditText mec2DbcardLname = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardLname == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_lname_error;
      TextView mec2DbcardLnameError = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardLnameError == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_lname_label;
      TextView mec2DbcardLnameLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardLnameLabel == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_loading;
      LinearLayoutCompat mec2DbcardLoading = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardLoading == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_loading_desc;
      TextView mec2DbcardLoadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardLoadingDesc == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_loading_prog;
      ProgressBar mec2DbcardLoadingProg = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardLoadingProg == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_phone_mobile_error;
      TextView mec2DbcardPhoneMobileError = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardPhoneMobileError == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_phone_mobile_et;
      EditText mec2DbcardPhoneMobileEt = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardPhoneMobileEt == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_phone_mobile_label;
      TextView mec2DbcardPhoneMobileLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardPhoneMobileLabel == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_phone_work_error;
      TextView mec2DbcardPhoneWorkError = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardPhoneWorkError == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_phone_work_et;
      EditText mec2DbcardPhoneWorkEt = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardPhoneWorkEt == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_phone_work_label;
      TextView mec2DbcardPhoneWorkLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardPhoneWorkLabel == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_pronounce;
      EditText mec2DbcardPronounce = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardPronounce == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_pronounce_label;
      TextView mec2DbcardPronounceLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardPronounceLabel == null) {
        break missingId;
      }

      // The id must belong to a TitleBar or a subclass, by the same assignment rule as the
      // platform widgets above.
      id = R.id.mec2_dbcard_title_bar;
      TitleBar mec2DbcardTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardTitleBar == null) {
        break missingId;
      }

      id = R.id.mec2_dbcard_viewSwitcher;
      ViewSwitcher mec2DbcardViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (mec2DbcardViewSwitcher == null) {
        break missingId;
      }

      // Last of the thirty-five lookups; falling through to the constructor below means every one
      // of them found its view.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new Mec2CreateDigitalBusinessCardFragmentBinding((ConstraintLayout) rootView,
          mec2DbcardAddress, mec2DbcardAddressLabel, mec2DbcardAddressLabel2, mec2DbcardBottomSpace,
          mec2DbcardContactDetailsLabel, mec2DbcardDept, mec2DbcardDeptLabel, mec2DbcardEmail,
          mec2DbcardEmailError, mec2DbcardEmailLabel, mec2DbcardFname, mec2DbcardFnameError,
          mec2DbcardFnameLabel, mec2DbcardHeadline, mec2DbcardJob, mec2DbcardJobLabel,
          mec2DbcardLinkedin, mec2DbcardLinkedinLabel, mec2DbcardLname, mec2DbcardLnameError,
          mec2DbcardLnameLabel, mec2DbcardLoading, mec2DbcardLoadingDesc, mec2DbcardLoadingProg,
          mec2DbcardPhoneMobileError, mec2DbcardPhoneMobileEt, mec2DbcardPhoneMobileLabel,
          mec2DbcardPhoneWorkError, mec2DbcardPhoneWorkEt, mec2DbcardPhoneWorkLabel,
          mec2DbcardPronounce, mec2DbcardPronounceLabel, mec2DbcardTitleBar, mec2DbcardViewSwitcher,
          nestedScrollView);
    }
    // Turns the numeric id kept from the failed lookup into its resource name, in
    // package:type/entry form ending in something like id/mec2_dbcard_address_label, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate overload and of bind all see this same exception when the layout
    // under rootView lacks one of the ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
