/*
 * Gives typed references to every view in the attendee_fragment layout so they are looked up by ID
 * once instead of on each use. The inflate methods inflate that layout and pass its root to bind,
 * which looks up each required ID below the root. The four included sub-layouts are wrapped in
 * their own binding objects. An instance is built only when every lookup succeeds; otherwise bind
 * throws a NullPointerException that names the first missing ID. All fields are final and set once
 * by the private constructor, so an instance never changes after bind returns it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;
import com.ixrodex.widget.CButton;
import com.google.android.flexbox.FlexboxLayout;
import com.melvetix.widget.title.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Immutable holder: every reference is final and non-null, so callers can use any field without a
 * null check for as long as they keep the binding.
 */
public final class AttendeeFragmentBinding implements ViewBinding {
  /**
   * Private so that the root is reached only through getRoot, which fixes its type as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView attendeeAvatar;

  @NonNull
  public final ImageView attendeeAvatarLinkedin;

  @NonNull
  public final Guideline attendeeBeginLine;

  @NonNull
  public final TextView attendeeBio;

  @NonNull
  public final TextView attendeeBiography;

  @NonNull
  public final View attendeeBiographyLine;

  @NonNull
  public final CButton attendeeBtnConnect;

  @NonNull
  public final CButton attendeeBtnFindMe;

  @NonNull
  public final CButton attendeeBtnFollow;

  @NonNull
  public final FlexboxLayout attendeeBtnLayout;

  @NonNull
  public final RecyclerView attendeeBtnLayoutPlus;

  @NonNull
  public final CButton attendeeBtnLinkedin;

  @NonNull
  public final CButton attendeeBtnMessage;

  @NonNull
  public final CButton attendeeBtnOnsite;

  @NonNull
  public final CButton attendeeBtnSeeBookings;

  @NonNull
  public final CButton attendeeBtnShowLocation;

  @NonNull
  public final CButton attendeeBtnSpeaker;

  @NonNull
  public final CButton attendeeBtnUnshareSeeBookings;

  @NonNull
  public final TextView attendeeCompany;

  @NonNull
  public final CButton attendeeDigitalTransformationScore;

  @NonNull
  public final Guideline attendeeEndLine;

  @NonNull
  public final SmartRefreshLayout attendeeFragmentContent;

  @NonNull
  public final LinearLayout attendeeHeader;

  @NonNull
  public final TextView attendeeName;

  /**
   * A nested binding, not a view; its own root is the view with ID
   * attendee_organizational_structure, and the views inside the include are reached through it.
   */
  @NonNull
  public final UserPatchOrganizationalStructureBinding attendeeOrganizationalStructure;

  @NonNull
  public final ImageView attendeePatchFavorites;

  @NonNull
  public final TextView attendeePatchFavoritesDesc;

  @NonNull
  public final LinearLayout attendeePatchFavoritesLayout;

  /**
   * Nested binding for the include with ID attendee_patch_information, reached the same way as
   * attendeeOrganizationalStructure.
   */
  @NonNull
  public final UserPatchInformationBinding attendeePatchInformation;

  @NonNull
  public final TextView attendeeTitle;

  @NonNull
  public final LinearLayout recruiterContainer;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Nested binding for the include with ID user_additional_info.
   */
  @NonNull
  public final UserPatchAdditionalInfoBinding userAdditionalInfo;

  @NonNull
  public final View userAdditionalInfoLine;

  /**
   * Nested binding for the include with ID user_patch_attributes.
   */
  @NonNull
  public final UserPatchAttributesBinding userPatchAttributes;

  @NonNull
  public final View userPatchAttributesLine;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private AttendeeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView attendeeAvatar, @NonNull ImageView attendeeAvatarLinkedin,
      @NonNull Guideline attendeeBeginLine, @NonNull TextView attendeeBio,
      @NonNull TextView attendeeBiography, @NonNull View attendeeBiographyLine,
      @NonNull CButton attendeeBtnConnect, @NonNull CButton attendeeBtnFindMe,
      @NonNull CButton attendeeBtnFollow, @NonNull FlexboxLayout attendeeBtnLayout,
      @NonNull RecyclerView attendeeBtnLayoutPlus, @NonNull CButton attendeeBtnLinkedin,
      @NonNull CButton attendeeBtnMessage, @NonNull CButton attendeeBtnOnsite,
      @NonNull CButton attendeeBtnSeeBookings, @NonNull CButton attendeeBtnShowLocation,
      @NonNull CButton attendeeBtnSpeaker, @NonNull CButton attendeeBtnUnshareSeeBookings,
      @NonNull TextView attendeeCompany, @NonNull CButton attendeeDigitalTransformationScore,
      @NonNull Guideline attendeeEndLine, @NonNull SmartRefreshLayout attendeeFragmentContent,
      @NonNull LinearLayout attendeeHeader, @NonNull TextView attendeeName,
      @NonNull UserPatchOrganizationalStructureBinding attendeeOrganizationalStructure,
      @NonNull ImageView attendeePatchFavorites, @NonNull TextView attendeePatchFavoritesDesc,
      @NonNull LinearLayout attendeePatchFavoritesLayout,
      @NonNull UserPatchInformationBinding attendeePatchInformation,
      @NonNull TextView attendeeTitle, @NonNull LinearLayout recruiterContainer,
      @NonNull TitleBar titleBar, @NonNull UserPatchAdditionalInfoBinding userAdditionalInfo,
      @NonNull View userAdditionalInfoLine, @NonNull UserPatchAttributesBinding userPatchAttributes,
      @NonNull View userPatchAttributesLine) {
    this.rootView = rootView;
    this.attendeeAvatar = attendeeAvatar;
    this.attendeeAvatarLinkedin = attendeeAvatarLinkedin;
    this.attendeeBeginLine = attendeeBeginLine;
    this.attendeeBio = attendeeBio;
    this.attendeeBiography = attendeeBiography;
    this.attendeeBiographyLine = attendeeBiographyLine;
    this.attendeeBtnConnect = attendeeBtnConnect;
    this.attendeeBtnFindMe = attendeeBtnFindMe;
    this.attendeeBtnFollow = attendeeBtnFollow;
    this.attendeeBtnLayout = attendeeBtnLayout;
    this.attendeeBtnLayoutPlus = attendeeBtnLayoutPlus;
    this.attendeeBtnLinkedin = attendeeBtnLinkedin;
    this.attendeeBtnMessage = attendeeBtnMessage;
    this.attendeeBtnOnsite = attendeeBtnOnsite;
    this.attendeeBtnSeeBookings = attendeeBtnSeeBookings;
    this.attendeeBtnShowLocation = attendeeBtnShowLocation;
    this.attendeeBtnSpeaker = attendeeBtnSpeaker;
    this.attendeeBtnUnshareSeeBookings = attendeeBtnUnshareSeeBookings;
    this.attendeeCompany = attendeeCompany;
    this.attendeeDigitalTransformationScore = attendeeDigitalTransformationScore;
    this.attendeeEndLine = attendeeEndLine;
    this.attendeeFragmentContent = attendeeFragmentContent;
    this.attendeeHeader = attendeeHeader;
    this.attendeeName = attendeeName;
    this.attendeeOrganizationalStructure = attendeeOrganizationalStructure;
    this.attendeePatchFavorites = attendeePatchFavorites;
    this.attendeePatchFavoritesDesc = attendeePatchFavoritesDesc;
    this.attendeePatchFavoritesLayout = attendeePatchFavoritesLayout;
    this.attendeePatchInformation = attendeePatchInformation;
    this.attendeeTitle = attendeeTitle;
    this.recruiterContainer = recruiterContainer;
    this.titleBar = titleBar;
    this.userAdditionalInfo = userAdditionalInfo;
    this.userAdditionalInfoLine = userAdditionalInfoLine;
    this.userPatchAttributes = userPatchAttributes;
    this.userPatchAttributesLine = userPatchAttributesLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's XML layout parameters against a
    // container, so those parameters are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout parameters. Attaching is done
    // separately below because inflating with attachToRoot true would return the parent rather
    // than the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.attendee_fragment, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an attendee_fragment layout. The cast to LinearLayout happens
   * only after all lookups succeed, so a view of another type fails with ClassCastException rather
   * than with the missing-ID message.
   */
  @NonNull
  public static AttendeeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves its ID in "id" and breaks out to report it.
    int id;
    // The block can end only by returning or by one of the breaks. Each break jumps to the error
    // code after the block with id still holding the ID that was not found.
    missingId: {
      id = R.id.attendee_avatar;
      // Lookups run in field-name order and stop at the first miss. If several views are missing,
      // only the first one in this order is reported.
      AvatarView attendeeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (attendeeAvatar == null) {
        break missingId;
      }

      id = R.id.attendee_avatar_linkedin;
      ImageView attendeeAvatarLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (attendeeAvatarLinkedin == null) {
        break missingId;
      }

      id = R.id.attendee_begin_line;
      Guideline attendeeBeginLine = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBeginLine == null) {
        break missingId;
      }

      id = R.id.attendee_bio;
      TextView attendeeBio = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBio == null) {
        break missingId;
      }

      id = R.id.attendee_biography;
      TextView attendeeBiography = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBiography == null) {
        break missingId;
      }

      id = R.id.attendee_biography_line;
      View attendeeBiographyLine = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBiographyLine == null) {
        break missingId;
      }

      id = R.id.attendee_btn_connect;
      CButton attendeeBtnConnect = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBtnConnect == null) {
        break missingId;
      }

      id = R.id.attendee_btn_find_me;
      CButton attendeeBtnFindMe = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBtnFindMe == null) {
        break missingId;
      }

      id = R.id.attendee_btn_follow;
      CButton attendeeBtnFollow = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBtnFollow == null) {
        break missingId;
      }

      id = R.id.attendee_btn_layout;
      FlexboxLayout attendeeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBtnLayout == null) {
        break missingId;
      }

      id = R.id.attendee_btn_layout_plus;
      RecyclerView attendeeBtnLayoutPlus = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBtnLayoutPlus == null) {
        break missingId;
      }

      id = R.id.attendee_btn_linkedin;
      CButton attendeeBtnLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBtnLinkedin == null) {
        break missingId;
      }

      id = R.id.attendee_btn_message;
      CButton attendeeBtnMessage = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBtnMessage == null) {
        break missingId;
      }

      id = R.id.attendee_btn_onsite;
      CButton attendeeBtnOnsite = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBtnOnsite == null) {
        break missingId;
      }

      id = R.id.attendee_btn_see_bookings;
      CButton attendeeBtnSeeBookings = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBtnSeeBookings == null) {
        break missingId;
      }

      id = R.id.attendee_btn_show_location;
      CButton attendeeBtnShowLocation = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBtnShowLocation == null) {
        break missingId;
      }

      id = R.id.attendee_btn_speaker;
      CButton attendeeBtnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBtnSpeaker == null) {
        break missingId;
      }

      id = R.id.attendee_btn_unshare_see_bookings;
      CButton attendeeBtnUnshareSeeBookings = ViewBindings.findChildViewById(rootView, id);
      if (attendeeBtnUnshareSeeBookings == null) {
        break missingId;
      }

      id = R.id.attendee_company;
      TextView attendeeCompany = ViewBindings.findChildViewById(rootView, id);
      if (attendeeCompany == null) {
        break missingId;
      }

      id = R.id.attendee_digital_transformation_score;
      CButton attendeeDigitalTransformationScore = ViewBindings.findChildViewById(rootView, id);
      if (attendeeDigitalTransformationScore == null) {
        break missingId;
      }

      id = R.id.attendee_end_line;
      Guideline attendeeEndLine = ViewBindings.findChildViewById(rootView, id);
      if (attendeeEndLine == null) {
        break missingId;
      }

      id = R.id.attendee_fragment_content;
      SmartRefreshLayout attendeeFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (attendeeFragmentContent == null) {
        break missingId;
      }

      id = R.id.attendee_header;
      LinearLayout attendeeHeader = ViewBindings.findChildViewById(rootView, id);
      if (attendeeHeader == null) {
        break missingId;
      }

      id = R.id.attendee_name;
      TextView attendeeName = ViewBindings.findChildViewById(rootView, id);
      if (attendeeName == null) {
        break missingId;
      }

      id = R.id.attendee_organizational_structure;
      // The include is first found as a plain view, with the same missing-ID check as the other
      // views.
      View attendeeOrganizationalStructure = ViewBindings.findChildViewById(rootView, id);
      if (attendeeOrganizationalStructure == null) {
        break missingId;
      }
      // The include's view is wrapped in its own binding before the lookups go on. If that bind
      // throws, the exception leaves this method directly and does not pass through the missingId
      // path.
      UserPatchOrganizationalStructureBinding binding_attendeeOrganizationalStructure = UserPatchOrganizationalStructureBinding.bind(attendeeOrganizationalStructure);

      id = R.id.attendee_patch_favorites;
      ImageView attendeePatchFavorites = ViewBindings.findChildViewById(rootView, id);
      if (attendeePatchFavorites == null) {
        break missingId;
      }

      id = R.id.attendee_patch_favorites_desc;
      TextView attendeePatchFavoritesDesc = ViewBindings.findChildViewById(rootView, id);
      if (attendeePatchFavoritesDesc == null) {
        break missingId;
      }

      id = R.id.attendee_patch_favorites_layout;
      LinearLayout attendeePatchFavoritesLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendeePatchFavoritesLayout == null) {
        break missingId;
      }

      id = R.id.attendee_patch_information;
      View attendeePatchInformation = ViewBindings.findChildViewById(rootView, id);
      if (attendeePatchInformation == null) {
        break missingId;
      }
      // Wrapped in the same way as attendeeOrganizationalStructure.
      UserPatchInformationBinding binding_attendeePatchInformation = UserPatchInformationBinding.bind(attendeePatchInformation);

      id = R.id.attendee_title;
      TextView attendeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (attendeeTitle == null) {
        break missingId;
      }

      id = R.id.recruiter_container;
      LinearLayout recruiterContainer = ViewBindings.findChildViewById(rootView, id);
      if (recruiterContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_additional_info;
      View userAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (userAdditionalInfo == null) {
        break missingId;
      }
      // Wrapped in the same way as the other included layouts.
      UserPatchAdditionalInfoBinding binding_userAdditionalInfo = UserPatchAdditionalInfoBinding.bind(userAdditionalInfo);

      id = R.id.user_additional_info_line;
      View userAdditionalInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (userAdditionalInfoLine == null) {
        break missingId;
      }

      id = R.id.user_patch_attributes;
      View userPatchAttributes = ViewBindings.findChildViewById(rootView, id);
      if (userPatchAttributes == null) {
        break missingId;
      }
      // Wrapped in the same way as the other included layouts.
      UserPatchAttributesBinding binding_userPatchAttributes = UserPatchAttributesBinding.bind(userPatchAttributes);

      id = R.id.user_patch_attributes_line;
      View userPatchAttributesLine = ViewBindings.findChildViewById(rootView, id);
      if (userPatchAttributesLine == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Many neighbours share a type, for
      // example the CButtons, so swapping two of them would still compile but would bind each
      // field to the wrong view.
      return new AttendeeFragmentBinding((LinearLayout) rootView, attendeeAvatar,
          attendeeAvatarLinkedin, attendeeBeginLine, attendeeBio, attendeeBiography,
          attendeeBiographyLine, attendeeBtnConnect, attendeeBtnFindMe, attendeeBtnFollow,
          attendeeBtnLayout, attendeeBtnLayoutPlus, attendeeBtnLinkedin, attendeeBtnMessage,
          attendeeBtnOnsite, attendeeBtnSeeBookings, attendeeBtnShowLocation, attendeeBtnSpeaker,
          attendeeBtnUnshareSeeBookings, attendeeCompany, attendeeDigitalTransformationScore,
          attendeeEndLine, attendeeFragmentContent, attendeeHeader, attendeeName,
          binding_attendeeOrganizationalStructure, attendeePatchFavorites, attendeePatchFavoritesDesc,
          attendeePatchFavoritesLayout, binding_attendeePatchInformation, attendeeTitle,
          recruiterContainer, titleBar, binding_userAdditionalInfo, userAdditionalInfoLine,
          binding_userPatchAttributes, userPatchAttributesLine);
    }
    // getResourceName turns the numeric ID into its readable name of the form package:id/entry.
    // For a missing attendee_bio, the message ends with a name such as <package>:id/attendee_bio.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after one of the breaks above; a successful bind always returns from inside the
    // block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
