/*
 * Binds the user profile screen layout, whose root is a LinearLayout, to typed public fields so
 * callers reach its buttons, text views, avatar, title bar, list and plain views directly. The
 * inflate overloads inflate the layout without attaching, optionally add it to the given parent,
 * and hand the root to bind. bind resolves each required child by id in a fixed order and stops at
 * the first one missing, throwing with that id's resource name; four included sections are found
 * as plain views and wrapped by their own binding classes. Fields are set once in the private
 * constructor and never change.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;
import com.ixrodex.widget.CButton;
import com.melvetix.widget.title.TitleBar;

public final class UserProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView attendeeBtnLayoutPlus;

  @NonNull
  public final CButton btnEditPreference1;

  @NonNull
  public final CButton btnEditPreference2;

  @NonNull
  public final CButton btnEditProfile1;

  @NonNull
  public final CButton btnEditProfile2;

  @NonNull
  public final TextView btnFollowers;

  @NonNull
  public final CButton btnLinkedin;

  @NonNull
  public final LinearLayout edtOneBtnStyle;

  @NonNull
  public final LinearLayout edtTwoBtnStyle;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Not a view but the binding of an included section; its views are reached through this object,
   * built by UserPatchAdditionalInfoBinding.bind on the include's root.
   */
  @NonNull
  public final UserPatchAdditionalInfoBinding userAdditionalInfo;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View userAdditionalInfoLine;

  @NonNull
  public final AvatarView userAvatar;

  @NonNull
  public final TextView userBio;

  @NonNull
  public final TextView userBioHeading;

  @NonNull
  public final View userBiographyLine;

  @NonNull
  public final TextView userCompany;

  @NonNull
  public final ImageView userIconLinkedin;

  @NonNull
  public final UserPatchAttributesBinding userPatchAttributes;

  @NonNull
  public final View userPatchAttributesLine;

  @NonNull
  public final UserPatchInformationBinding userPatchInformation;

  @NonNull
  public final UserPatchOrganizationalStructureBinding userPatchOrganizationalStructure;

  @NonNull
  public final TextView userTitle;

  @NonNull
  public final TextView username;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each argument is
   * stored as given.
   */
  private UserProfileFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attendeeBtnLayoutPlus, @NonNull CButton btnEditPreference1,
      @NonNull CButton btnEditPreference2, @NonNull CButton btnEditProfile1,
      @NonNull CButton btnEditProfile2, @NonNull TextView btnFollowers,
      @NonNull CButton btnLinkedin, @NonNull LinearLayout edtOneBtnStyle,
      @NonNull LinearLayout edtTwoBtnStyle, @NonNull TitleBar titleBar,
      @NonNull UserPatchAdditionalInfoBinding userAdditionalInfo,
      @NonNull View userAdditionalInfoLine, @NonNull AvatarView userAvatar,
      @NonNull TextView userBio, @NonNull TextView userBioHeading, @NonNull View userBiographyLine,
      @NonNull TextView userCompany, @NonNull ImageView userIconLinkedin,
      @NonNull UserPatchAttributesBinding userPatchAttributes,
      @NonNull View userPatchAttributesLine,
      @NonNull UserPatchInformationBinding userPatchInformation,
      @NonNull UserPatchOrganizationalStructureBinding userPatchOrganizationalStructure,
      @NonNull TextView userTitle, @NonNull TextView username) {
    this.rootView = rootView;
    this.attendeeBtnLayoutPlus = attendeeBtnLayoutPlus;
    this.btnEditPreference1 = btnEditPreference1;
    this.btnEditPreference2 = btnEditPreference2;
    this.btnEditProfile1 = btnEditProfile1;
    this.btnEditProfile2 = btnEditProfile2;
    this.btnFollowers = btnFollowers;
    this.btnLinkedin = btnLinkedin;
    this.edtOneBtnStyle = edtOneBtnStyle;
    this.edtTwoBtnStyle = edtTwoBtnStyle;
    this.titleBar = titleBar;
    this.userAdditionalInfo = userAdditionalInfo;
    this.userAdditionalInfoLine = userAdditionalInfoLine;
    this.userAvatar = userAvatar;
    this.userBio = userBio;
    this.userBioHeading = userBioHeading;
    this.userBiographyLine = userBiographyLine;
    this.userCompany = userCompany;
    this.userIconLinkedin = userIconLinkedin;
    this.userPatchAttributes = userPatchAttributes;
    this.userPatchAttributesLine = userPatchAttributesLine;
    this.userPatchInformation = userPatchInformation;
    this.userPatchOrganizationalStructure = userPatchOrganizationalStructure;
    this.userTitle = userTitle;
    this.username = username;
  }

  /**
   * Returns the root passed to bind; the hierarchy under it holds every view the public fields
   * point to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the view is created with no parent to supply
   * layout params, and the caller attaches getRoot itself.
   */
  @NonNull
  public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, yet a non-null parent still lets the root's
    // layout attributes apply; the addView below does the attaching, so parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id currently searched for; every break leaves it at the one that was not found,
    // which the code after the block turns into the error message.
    int id;
    // Labeled block: reaching the return builds the binding, while any break jumps past it to the
    // throw, so the two exits never mix.
    missingId: {
      // Lookups run in this order and stop at the first null; for example, if
      // btn_edit_preference_2 is absent, the exception names it and no view after it is searched,
      // even if several are absent.
      id = R.id.attendee_btn_layout_plus;
      RecyclerView attendeeBtnLayoutPlus = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBtnLayoutPlus == null) {
        break missingId;
      }

      id = R.id.btn_edit_preference_1;
      CButton btnEditPreference1 = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPreference1 == null) {
        break missingId;
      }

      id = R.id.btn_edit_preference_2;
      CButton btnEditPreference2 = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPreference2 == null) {
        break missingId;
      }

      id = R.id.btn_edit_profile_1;
      CButton btnEditProfile1 = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile1 == null) {
        break missingId;
      }

      id = R.id.btn_edit_profile_2;
      CButton btnEditProfile2 = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile2 == null) {
        break missingId;
      }

      id = R.id.btn_followers;
      TextView btnFollowers = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowers == null) {
        break missingId;
      }

      id = R.id.btn_linkedin;
      CButton btnLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkedin == null) {
        break missingId;
      }

      id = R.id.edt_one_btn_style;
      LinearLayout edtOneBtnStyle = ViewBindings.findChildViewById(rootView, id);
      if (edtOneBtnStyle == null) {
        break missingId;
      }

      id = R.id.edt_two_btn_style;
      LinearLayout edtTwoBtnStyle = ViewBindings.findChildViewById(rootView, id);
      if (edtTwoBtnStyle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_additional_info;
      // Looked up as a plain View because it is the root of an included layout; only its nested
      // binding is kept.
      View userAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (userAdditionalInfo == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before the later ids are
      // searched.
      UserPatchAdditionalInfoBinding binding_userAdditionalInfo = UserPatchAdditionalInfoBinding.bind(userAdditionalInfo);

      id = R.id.user_additional_info_line;
      View userAdditionalInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (userAdditionalInfoLine == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_bio;
      TextView userBio = ViewBindings.findChildViewById(rootView, id);
      if (userBio == null) {
        break missingId;
      }

      id = R.id.user_bio_heading;
      TextView userBioHeading = ViewBindings.findChildViewById(rootView, id);
      if (userBioHeading == null) {
        break missingId;
      }

      id = R.id.user_biography_line;
      View userBiographyLine = ViewBindings.findChildViewById(rootView, id);
      if (userBiographyLine == null) {
        break missingId;
      }

      id = R.id.user_company;
      TextView userCompany = ViewBindings.findChildViewById(rootView, id);
      if (userCompany == null) {
        break missingId;
      }

      id = R.id.user_icon_linkedin;
      ImageView userIconLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (userIconLinkedin == null) {
        break missingId;
      }

      id = R.id.user_patch_attributes;
      View userPatchAttributes = ViewBindings.findChildViewById(rootView, id);
      if (userPatchAttributes == null) {
        break missingId;
      }
      // Same pattern as the additional-info section: find the include's root, then wrap it; the
      // root View itself is not stored.
      UserPatchAttributesBinding binding_userPatchAttributes = UserPatchAttributesBinding.bind(userPatchAttributes);

      id = R.id.user_patch_attributes_line;
      View userPatchAttributesLine = ViewBindings.findChildViewById(rootView, id);
      if (userPatchAttributesLine == null) {
        break missingId;
      }

      id = R.id.user_patch_information;
      View userPatchInformation = ViewBindings.findChildViewById(rootView, id);
      if (userPatchInformation == null) {
        break missingId;
      }
      UserPatchInformationBinding binding_userPatchInformation = UserPatchInformationBinding.bind(userPatchInformation);

      id = R.id.user_patch_organizational_structure;
      View userPatchOrganizationalStructure = ViewBindings.findChildViewById(rootView, id);
      if (userPatchOrganizationalStructure == null) {
        break missingId;
      }
      // Last of the four included sections; each wrapper is built as soon as its root is found
      // rather than after all lookups.
      UserPatchOrganizationalStructureBinding binding_userPatchOrganizationalStructure = UserPatchOrganizationalStructureBinding.bind(userPatchOrganizationalStructure);

      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // Final required view; once it is found every local is non-null and the binding can be
      // built.
      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException even though every child was found.
      return new UserProfileFragmentBinding((LinearLayout) rootView, attendeeBtnLayoutPlus,
          btnEditPreference1, btnEditPreference2, btnEditProfile1, btnEditProfile2, btnFollowers,
          btnLinkedin, edtOneBtnStyle, edtTwoBtnStyle, titleBar, binding_userAdditionalInfo,
          userAdditionalInfoLine, userAvatar, userBio, userBioHeading, userBiographyLine,
          userCompany, userIconLinkedin, binding_userPatchAttributes, userPatchAttributesLine,
          binding_userPatchInformation, binding_userPatchOrganizationalStructure, userTitle,
          username);
    }
    // getResourceName turns the numeric id into its package, type and entry name so the message is
    // readable; it is thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
