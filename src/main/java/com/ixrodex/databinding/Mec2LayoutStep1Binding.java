/*
 * Gives typed access to a form layout: header texts, a title bar, an avatar with an edit icon,
 * nine EditText fields, a phone switch in its own row and a save button. inflate builds the view
 * tree and hands it to bind. bind resolves each id below the root in a fixed order and builds the
 * holder only when all seventeen views are found. Each field is final and set once in the private
 * constructor, so a binding keeps pointing at the tree it was bound to.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;
import com.ixrodex.widget.CButton;
import com.melvetix.widget.SVGImageColorView;
import com.melvetix.widget.title.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;

public final class Mec2LayoutStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SVGImageColorView editPhotoIcon;

  @NonNull
  public final TextView mec2Step1Desc;

  @NonNull
  public final TextView mec2Step1Title;

  @NonNull
  public final TitleBar mec2Step1TitleBar;

  @NonNull
  public final LinearLayoutCompat mec2Step1UserAvatarContainer;

  @NonNull
  public final AvatarView step1Avatar;

  @NonNull
  public final EditText step1BioTv;

  @NonNull
  public final CButton step1BtnSave;

  @NonNull
  public final EditText step1CompanyTv;

  @NonNull
  public final EditText step1DepartmentTv;

  @NonNull
  public final EditText step1EmailTv;

  @NonNull
  public final EditText step1FirstNameTv;

  @NonNull
  public final EditText step1LastNameTv;

  @NonNull
  public final EditText step1NumberTv;

  @NonNull
  public final EditText step1TitleTv;

  @NonNull
  public final SwitchButton step1TogglePhone;

  @NonNull
  public final LinearLayout userSettingPhoneToggle;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument
   * after its lookups succeed.
   */
  private Mec2LayoutStep1Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull SVGImageColorView editPhotoIcon, @NonNull TextView mec2Step1Desc,
      @NonNull TextView mec2Step1Title, @NonNull TitleBar mec2Step1TitleBar,
      @NonNull LinearLayoutCompat mec2Step1UserAvatarContainer, @NonNull AvatarView step1Avatar,
      @NonNull EditText step1BioTv, @NonNull CButton step1BtnSave, @NonNull EditText step1CompanyTv,
      @NonNull EditText step1DepartmentTv, @NonNull EditText step1EmailTv,
      @NonNull EditText step1FirstNameTv, @NonNull EditText step1LastNameTv,
      @NonNull EditText step1NumberTv, @NonNull EditText step1TitleTv,
      @NonNull SwitchButton step1TogglePhone, @NonNull LinearLayout userSettingPhoneToggle) {
    this.rootView = rootView;
    this.editPhotoIcon = editPhotoIcon;
    this.mec2Step1Desc = mec2Step1Desc;
    this.mec2Step1Title = mec2Step1Title;
    this.mec2Step1TitleBar = mec2Step1TitleBar;
    this.mec2Step1UserAvatarContainer = mec2Step1UserAvatarContainer;
    this.step1Avatar = step1Avatar;
    this.step1BioTv = step1BioTv;
    this.step1BtnSave = step1BtnSave;
    this.step1CompanyTv = step1CompanyTv;
    this.step1DepartmentTv = step1DepartmentTv;
    this.step1EmailTv = step1EmailTv;
    this.step1FirstNameTv = step1FirstNameTv;
    this.step1LastNameTv = step1LastNameTv;
    this.step1NumberTv = step1NumberTv;
    this.step1TitleTv = step1TitleTv;
    this.step1TogglePhone = step1TogglePhone;
    this.userSettingPhoneToggle = userSettingPhoneToggle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2LayoutStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2LayoutStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses the parent, when given, to build layout
    // params; attaching is done separately below.
    View root = inflater.inflate(R.layout.mec2_layout_step1, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2LayoutStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // below; the block cannot complete normally because its last statement returns.
    missingId: {
      // Lookups run in this order and stop at the first null, so when several views are missing
      // only the earliest one is reported.
      id = R.id.editPhotoIcon;
      SVGImageColorView editPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoIcon == null) {
        break missingId;
      }

      id = R.id.mec2_step1_desc;
      TextView mec2Step1Desc = ViewBindings.findChildViewById(rootView, id);
      if (mec2Step1Desc == null) {
        break missingId;
      }

      id = R.id.mec2_step1_title;
      TextView mec2Step1Title = ViewBindings.findChildViewById(rootView, id);
      if (mec2Step1Title == null) {
        break missingId;
      }

      id = R.id.mec2_step1_title_bar;
      TitleBar mec2Step1TitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mec2Step1TitleBar == null) {
        break missingId;
      }

      id = R.id.mec2_step1_user_avatar_container;
      LinearLayoutCompat mec2Step1UserAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (mec2Step1UserAvatarContainer == null) {
        break missingId;
      }

      id = R.id.step1_avatar;
      AvatarView step1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (step1Avatar == null) {
        break missingId;
      }

      id = R.id.step1_bio_tv;
      EditText step1BioTv = ViewBindings.findChildViewById(rootView, id);
      if (step1BioTv == null) {
        break missingId;
      }

      id = R.id.step1_btn_save;
      CButton step1BtnSave = ViewBindings.findChildViewById(rootView, id);
      if (step1BtnSave == null) {
        break missingId;
      }

      id = R.id.step1_company_tv;
      EditText step1CompanyTv = ViewBindings.findChildViewById(rootView, id);
      if (step1CompanyTv == null) {
        break missingId;
      }

      id = R.id.step1_department_tv;
      EditText step1DepartmentTv = ViewBindings.findChildViewById(rootView, id);
      if (step1DepartmentTv == null) {
        break missingId;
      }

      id = R.id.step1_email_tv;
      EditText step1EmailTv = ViewBindings.findChildViewById(rootView, id);
      if (step1EmailTv == null) {
        break missingId;
      }

      id = R.id.step1_first_name_tv;
      EditText step1FirstNameTv = ViewBindings.findChildViewById(rootView, id);
      if (step1FirstNameTv == null) {
        break missingId;
      }

      id = R.id.step1_last_name_tv;
      EditText step1LastNameTv = ViewBindings.findChildViewById(rootView, id);
      if (step1LastNameTv == null) {
        break missingId;
      }

      id = R.id.step1_number_tv;
      EditText step1NumberTv = ViewBindings.findChildViewById(rootView, id);
      if (step1NumberTv == null) {
        break missingId;
      }

      id = R.id.step1_title_tv;
      EditText step1TitleTv = ViewBindings.findChildViewById(rootView, id);
      if (step1TitleTv == null) {
        break missingId;
      }

      id = R.id.step1_toggle_phone;
      SwitchButton step1TogglePhone = ViewBindings.findChildViewById(rootView, id);
      if (step1TogglePhone == null) {
        break missingId;
      }

      id = R.id.user_setting_phone_toggle;
      LinearLayout userSettingPhoneToggle = ViewBindings.findChildViewById(rootView, id);
      if (userSettingPhoneToggle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayoutCompat; any other root type
      // throws ClassCastException here, and only after all seventeen lookups have succeeded.
      return new Mec2LayoutStep1Binding((LinearLayoutCompat) rootView, editPhotoIcon, mec2Step1Desc,
          mec2Step1Title, mec2Step1TitleBar, mec2Step1UserAvatarContainer, step1Avatar, step1BioTv,
          step1BtnSave, step1CompanyTv, step1DepartmentTv, step1EmailTv, step1FirstNameTv,
          step1LastNameTv, step1NumberTv, step1TitleTv, step1TogglePhone, userSettingPhoneToggle);
    }
    // Example: if step1_bio_tv is absent, the six lookups before it pass and id is left at
    // R.id.step1_bio_tv. getResourceName then yields a name of the form package:id/step1_bio_tv,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never get a partly filled binding: either every field is set or this exception is
    // thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
