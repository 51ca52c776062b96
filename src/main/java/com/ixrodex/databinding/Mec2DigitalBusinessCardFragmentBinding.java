/*
 * Binds a layout with a ConstraintLayout root and sixteen required descendants: nine TextViews,
 * two plain Views, a nested ConstraintLayout, an ImageView, a Button, a TitleBar and a
 * NestedScrollView. inflate builds the tree and hands its root to bind. bind looks up each
 * descendant by id in a fixed order. It either returns a holder whose final fields reference all
 * of them, or throws naming the first id it could not find. After construction, callers read the
 * fields directly and nothing is looked up again.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.title.TitleBar;

public final class Mec2DigitalBusinessCardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mec2ViewDbcardAddress;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View mec2ViewDbcardBottomSpace;

  @NonNull
  public final TextView mec2ViewDbcardContact;

  /**
   * A nested ConstraintLayout found by id below the root, and a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout mec2ViewDbcardContentLayout;

  @NonNull
  public final TextView mec2ViewDbcardDept;

  @NonNull
  public final View mec2ViewDbcardDeptDivider;

  @NonNull
  public final TextView mec2ViewDbcardEdit;

  @NonNull
  public final TextView mec2ViewDbcardEmail;

  @NonNull
  public final TextView mec2ViewDbcardJob;

  @NonNull
  public final TextView mec2ViewDbcardLinedkin;

  @NonNull
  public final TextView mec2ViewDbcardName;

  @NonNull
  public final TextView mec2ViewDbcardPronounce;

  @NonNull
  public final ImageView mec2ViewDbcardQrcode;

  @NonNull
  public final Button mec2ViewDbcardShare;

  @NonNull
  public final TitleBar mec2ViewDbcardTitleBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  private Mec2DigitalBusinessCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mec2ViewDbcardAddress, @NonNull View mec2ViewDbcardBottomSpace,
      @NonNull TextView mec2ViewDbcardContact,
      @NonNull ConstraintLayout mec2ViewDbcardContentLayout, @NonNull TextView mec2ViewDbcardDept,
      @NonNull View mec2ViewDbcardDeptDivider, @NonNull TextView mec2ViewDbcardEdit,
      @NonNull TextView mec2ViewDbcardEmail, @NonNull TextView mec2ViewDbcardJob,
      @NonNull TextView mec2ViewDbcardLinedkin, @NonNull TextView mec2ViewDbcardName,
      @NonNull TextView mec2ViewDbcardPronounce, @NonNull ImageView mec2ViewDbcardQrcode,
      @NonNull Button mec2ViewDbcardShare, @NonNull TitleBar mec2ViewDbcardTitleBar,
      @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.mec2ViewDbcardAddress = mec2ViewDbcardAddress;
    this.mec2ViewDbcardBottomSpace = mec2ViewDbcardBottomSpace;
    this.mec2ViewDbcardContact = mec2ViewDbcardContact;
    this.mec2ViewDbcardContentLayout = mec2ViewDbcardContentLayout;
    this.mec2ViewDbcardDept = mec2ViewDbcardDept;
    this.mec2ViewDbcardDeptDivider = mec2ViewDbcardDeptDivider;
    this.mec2ViewDbcardEdit = mec2ViewDbcardEdit;
    this.mec2ViewDbcardEmail = mec2ViewDbcardEmail;
    this.mec2ViewDbcardJob = mec2ViewDbcardJob;
    this.mec2ViewDbcardLinedkin = mec2ViewDbcardLinedkin;
    this.mec2ViewDbcardName = mec2ViewDbcardName;
    this.mec2ViewDbcardPronounce = mec2ViewDbcardPronounce;
    this.mec2ViewDbcardQrcode = mec2ViewDbcardQrcode;
    this.mec2ViewDbcardShare = mec2ViewDbcardShare;
    this.mec2ViewDbcardTitleBar = mec2ViewDbcardTitleBar;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DigitalBusinessCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DigitalBusinessCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated ConstraintLayout rather than parent, which is the
    // view bind expects. parent is used only for layout params here, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mec2_digital_business_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DigitalBusinessCardFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.mec2_view_dbcard_address;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // this id. The result is cast to the declared type, so a view with this id but another type
      // throws ClassCastException here.
      TextView mec2ViewDbcardAddress = ViewBindings.findChildViewById(rootView, id);
      if (mec2ViewDbcardAddress == null) {
        // The break leaves id set to this view's id and skips every later lookup. For example, if
        // both dept and share are absent, the search stops at dept, the fifth lookup, and share is
        // never checked.
        break missingId;
      }

      id = R.id.mec2_view_dbcard_bottom_space;
      View mec2ViewDbcardBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (mec2ViewDbcardBottomSpace == null) {
        break missingId;
      }

      id = R.id.mec2_view_dbcard_contact;
      TextView mec2ViewDbcardContact = ViewBindings.findChildViewById(rootView, id);
      if (mec2ViewDbcardContact == null) {
        break missingId;
      }

      id = R.id.mec2_view_dbcard_content_layout;
      ConstraintLayout mec2ViewDbcardContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mec2ViewDbcardContentLayout == null) {
        break missingId;
      }

      id = R.id.mec2_view_dbcard_dept;
      TextView mec2ViewDbcardDept = ViewBindings.findChildViewById(rootView, id);
      if (mec2ViewDbcardDept == null) {
        break missingId;
      }

      id = R.id.mec2_view_dbcard_dept_divider;
      View mec2ViewDbcardDeptDivider = ViewBindings.findChildViewById(rootView, id);
      if (mec2ViewDbcardDeptDivider == null) {
        break missingId;
      }

      id = R.id.mec2_view_dbcard_edit;
      TextView mec2ViewDbcardEdit = ViewBindings.findChildViewById(rootView, id);
      if (mec2ViewDbcardEdit == null) {
        break missingId;
      }

      id = R.id.mec2_view_dbcard_email;
      TextView mec2ViewDbcardEmail = ViewBindings.findChildViewById(rootView, id);
      if (mec2ViewDbcardEmail == null) {
        break missingId;
      }

      id = R.id.mec2_view_dbcard_job;
      TextView mec2ViewDbcardJob = ViewBindings.findChildViewById(rootView, id);
      if (mec2ViewDbcardJob == null) {
        break missingId;
      }

      id = R.id.mec2_view_dbcard_linedkin;
      TextView mec2ViewDbcardLinedkin = ViewBindings.findChildViewById(rootView, id);
      if (mec2ViewDbcardLinedkin == null) {
        break missingId;
      }

      id = R.id.mec2_view_dbcard_name;
      TextView mec2ViewDbcardName = ViewBindings.findChildViewById(rootView, id);
      if (mec2ViewDbcardName == null) {
        break missingId;
      }

      id = R.id.mec2_view_dbcard_pronounce;
      TextView mec2ViewDbcardPronounce = ViewBindings.findChildViewById(rootView, id);
      if (mec2ViewDbcardPronounce == null) {
        break missingId;
      }

      id = R.id.mec2_view_dbcard_qrcode;
      ImageView mec2ViewDbcardQrcode = ViewBindings.findChildViewById(rootView, id);
      if (mec2ViewDbcardQrcode == null) {
        break missingId;
      }

      id = R.id.mec2_view_dbcard_share;
      Button mec2ViewDbcardShare = ViewBindings.findChildViewById(rootView, id);
      if (mec2ViewDbcardShare == null) {
        break missingId;
      }

      id = R.id.mec2_view_dbcard_title_bar;
      TitleBar mec2ViewDbcardTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mec2ViewDbcardTitleBar == null) {
        break missingId;
      }

      // Last of the sixteen lookups; only when it succeeds does control reach the constructor
      // call.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new Mec2DigitalBusinessCardFragmentBinding((ConstraintLayout) rootView,
          mec2ViewDbcardAddress, mec2ViewDbcardBottomSpace, mec2ViewDbcardContact,
          mec2ViewDbcardContentLayout, mec2ViewDbcardDept, mec2ViewDbcardDeptDivider,
          mec2ViewDbcardEdit, mec2ViewDbcardEmail, mec2ViewDbcardJob, mec2ViewDbcardLinedkin,
          mec2ViewDbcardName, mec2ViewDbcardPronounce, mec2ViewDbcardQrcode, mec2ViewDbcardShare,
          mec2ViewDbcardTitleBar, nestedScrollView);
    }
    // Runs only after a break. getResourceName turns the stored numeric id back into its name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:id/entry form, e.g.
    // com.ixrodex:id/mec2_view_dbcard_email.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
