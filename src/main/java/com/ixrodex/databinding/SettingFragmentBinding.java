/*
 * Gives typed access to the 49 child views of the setting_fragment layout, whose root is a
 * SmartRefreshLayout. The inflate overloads create the view tree from the layout resource and pass
 * it to bind. bind looks up each child by ID in a fixed order and stops at the first one that is
 * absent; if none is absent, it feeds all of them to the private constructor in one call. The
 * resulting object holds only final references, so it reflects the tree it was bound to, and any
 * new tree needs a fresh bind or inflate; getRoot returns that tree's root.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;
import com.ixrodex.widget.CButton;
import com.melvetix.widget.title.TitleBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is set exactly once there and never reassigned.
 */
public final class SettingFragmentBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, narrowed to SmartRefreshLayout; getRoot exposes
   * it.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout activitySteamBlock;

  /**
   * Despite the btn prefix this is typed as a plain TextView, as is btnUpdatePassword, so CButton
   * methods are not available on either.
   */
  @NonNull
  public final TextView btnBio;

  @NonNull
  public final CButton btnImportLinkedin;

  @NonNull
  public final CButton btnLogout;

  @NonNull
  public final CButton btnRemove;

  @NonNull
  public final TextView btnUpdatePassword;

  /**
   * Typed as a LinearLayout, unlike the other btn fields, which are CButton or TextView.
   */
  @NonNull
  public final LinearLayout btnUpdatePwdLayout;

  @NonNull
  public final CButton btnUploadProfile;

  @NonNull
  public final LinearLayout editBioSection;

  @NonNull
  public final EditText edtCompany;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFirst;

  @NonNull
  public final EditText edtLast;

  /**
   * edtLinkedinLayout is a LinearLayout container, not an EditText, even though it shares the edt
   * prefix with the text inputs.
   */
  @NonNull
  public final LinearLayout edtLinkedinLayout;

  @NonNull
  public final EditText edtLinkedinUrl;

  @NonNull
  public final EditText edtLocation;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtTitle;

  /**
   * Typed as TextView rather than EditText, so getText here returns a CharSequence, not an
   * Editable.
   */
  @NonNull
  public final TextView edtUploadPhotoTips;

  @NonNull
  public final LinearLayout followBlock;

  /**
   * header is the only field typed as the androidx ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout header;

  /**
   * ivAvatar is typed as com.ixrodex.widget.AvatarView; regionItemImg is the only field typed as
   * ImageView.
   */
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final LinearLayout mecCatalogueRegion;

  @NonNull
  public final LinearLayout profileCompanyDiv;

  @NonNull
  public final ImageView regionItemImg;

  @NonNull
  public final TextView settingRegionChange;

  /**
   * settingRegionChange and settingRegionName are both TextViews and differ only by ID.
   */
  @NonNull
  public final TextView settingRegionName;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The SwitchButton fields use the com.kyleduo.switchbutton widget; there are 10 of them, and
   * togglePhone is one while userSettingPhoneToggle is not.
   */
  @NonNull
  public final SwitchButton toggleActivitySteamComment;

  @NonNull
  public final SwitchButton toggleActivitySteamLike;

  @NonNull
  public final SwitchButton toggleAllowEmail;

  /**
   * toggleAllowEmailBlock, toggleAllowLinkedinLayout and toggleEmailBlock are LinearLayout
   * containers, so the toggle prefix alone does not mean a SwitchButton.
   */
  @NonNull
  public final LinearLayout toggleAllowEmailBlock;

  @NonNull
  public final SwitchButton toggleAllowLinkedin;

  @NonNull
  public final LinearLayout toggleAllowLinkedinLayout;

  @NonNull
  public final LinearLayout toggleEmailBlock;

  @NonNull
  public final SwitchButton toggleFollowsComment;

  @NonNull
  public final SwitchButton toggleFollowsLike;

  @NonNull
  public final SwitchButton togglePhone;

  @NonNull
  public final TextView userPatchTips;

  @NonNull
  public final LinearLayout userRegion;

  @NonNull
  public final LinearLayout userSettingBeacon;

  @NonNull
  public final SwitchButton userSettingBeaconToggle;

  @NonNull
  public final LinearLayout userSettingPhone;

  /**
   * Unlike the other fields ending in Toggle, userSettingPhoneToggle is a LinearLayout, so code
   * must not treat it as a SwitchButton.
   */
  @NonNull
  public final LinearLayout userSettingPhoneToggle;

  @NonNull
  public final LinearLayout userSettingShareBookDesk;

  @NonNull
  public final SwitchButton userSettingShareBookDeskToggle;

  @NonNull
  public final LinearLayout userSettingSharing;

  @NonNull
  public final SwitchButton userSettingSharingToggle;

  /**
   * One of five CButton fields, along with btnImportLinkedin, btnLogout, btnRemove and
   * btnUploadProfile.
   */
  @NonNull
  public final CButton userSettingSubmit;

  /**
   * Parameters follow the same alphabetical-by-ID order as the lookups in bind, and many share a
   * type, so swapping two LinearLayout or SwitchButton arguments would still compile and silently
   * bind the wrong views.
   */
  private SettingFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout activitySteamBlock, @NonNull TextView btnBio,
      @NonNull CButton btnImportLinkedin, @NonNull CButton btnLogout, @NonNull CButton btnRemove,
      @NonNull TextView btnUpdatePassword, @NonNull LinearLayout btnUpdatePwdLayout,
      @NonNull CButton btnUploadProfile, @NonNull LinearLayout editBioSection,
      @NonNull EditText edtCompany, @NonNull EditText edtEmail, @NonNull EditText edtFirst,
      @NonNull EditText edtLast, @NonNull LinearLayout edtLinkedinLayout,
      @NonNull EditText edtLinkedinUrl, @NonNull EditText edtLocation, @NonNull EditText edtPhone,
      @NonNull EditText edtTitle, @NonNull TextView edtUploadPhotoTips,
      @NonNull LinearLayout followBlock, @NonNull ConstraintLayout header,
      @NonNull AvatarView ivAvatar, @NonNull LinearLayout mecCatalogueRegion,
      @NonNull LinearLayout profileCompanyDiv, @NonNull ImageView regionItemImg,
      @NonNull TextView settingRegionChange, @NonNull TextView settingRegionName,
      @NonNull TitleBar titleBar, @NonNull SwitchButton toggleActivitySteamComment,
      @NonNull SwitchButton toggleActivitySteamLike, @NonNull SwitchButton toggleAllowEmail,
      @NonNull LinearLayout toggleAllowEmailBlock, @NonNull SwitchButton toggleAllowLinkedin,
      @NonNull LinearLayout toggleAllowLinkedinLayout, @NonNull LinearLayout toggleEmailBlock,
      @NonNull SwitchButton toggleFollowsComment, @NonNull SwitchButton toggleFollowsLike,
      @NonNull SwitchButton togglePhone, @NonNull TextView userPatchTips,
      @NonNull LinearLayout userRegion, @NonNull LinearLayout userSettingBeacon,
      @NonNull SwitchButton userSettingBeaconToggle, @NonNull LinearLayout userSettingPhone,
      @NonNull LinearLayout userSettingPhoneToggle, @NonNull LinearLayout userSettingShareBookDesk,
      @NonNull SwitchButton userSettingShareBookDeskToggle, @NonNull LinearLayout userSettingSharing,
      @NonNull SwitchButton userSettingSharingToggle, @NonNull CButton userSettingSubmit) {
    // Each argument is stored unchanged; no null checks happen here because bind has already
    // rejected missing views.
    this.rootView = rootView;
    this.activitySteamBlock = activitySteamBlock;
    this.btnBio = btnBio;
    this.btnImportLinkedin = btnImportLinkedin;
    this.btnLogout = btnLogout;
    this.btnRemove = btnRemove;
    this.btnUpdatePassword = btnUpdatePassword;
    this.btnUpdatePwdLayout = btnUpdatePwdLayout;
    this.btnUploadProfile = btnUploadProfile;
    this.editBioSection = editBioSection;
    this.edtCompany = edtCompany;
    this.edtEmail = edtEmail;
    this.edtFirst = edtFirst;
    this.edtLast = edtLast;
    this.edtLinkedinLayout = edtLinkedinLayout;
    this.edtLinkedinUrl = edtLinkedinUrl;
    this.edtLocation = edtLocation;
    this.edtPhone = edtPhone;
    this.edtTitle = edtTitle;
    this.edtUploadPhotoTips = edtUploadPhotoTips;
    this.followBlock = followBlock;
    this.header = header;
    this.ivAvatar = ivAvatar;
    this.mecCatalogueRegion = mecCatalogueRegion;
    this.profileCompanyDiv = profileCompanyDiv;
    this.regionItemImg = regionItemImg;
    this.settingRegionChange = settingRegionChange;
    this.settingRegionName = settingRegionName;
    this.titleBar = titleBar;
    this.toggleActivitySteamComment = toggleActivitySteamComment;
    this.toggleActivitySteamLike = toggleActivitySteamLike;
    this.toggleAllowEmail = toggleAllowEmail;
    this.toggleAllowEmailBlock = toggleAllowEmailBlock;
    this.toggleAllowLinkedin = toggleAllowLinkedin;
    this.toggleAllowLinkedinLayout = toggleAllowLinkedinLayout;
    this.toggleEmailBlock = toggleEmailBlock;
    this.toggleFollowsComment = toggleFollowsComment;
    this.toggleFollowsLike = toggleFollowsLike;
    this.togglePhone = togglePhone;
    this.userPatchTips = userPatchTips;
    this.userRegion = userRegion;
    this.userSettingBeacon = userSettingBeacon;
    this.userSettingBeaconToggle = userSettingBeaconToggle;
    this.userSettingPhone = userSettingPhone;
    this.userSettingPhoneToggle = userSettingPhoneToggle;
    this.userSettingShareBookDesk = userSettingShareBookDesk;
    this.userSettingShareBookDeskToggle = userSettingShareBookDeskToggle;
    this.userSettingSharing = userSettingSharing;
    this.userSettingSharingToggle = userSettingSharingToggle;
    this.userSettingSubmit = userSettingSubmit;
  }

  /**
   * Returns the SmartRefreshLayout root, narrowing the View type declared by ViewBinding so
   * callers can use refresh-layout methods without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes are not resolved against any
    // container, so callers that need them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this point; the third argument is
    // always false so that attaching is done explicitly by addView and happens at most once.
    View root = inflater.inflate(R.layout.setting_fragment, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a missing child still throws after the root has already
      // been added to parent.
      parent.addView(root);
    }
    // bind receives the root whether or not it was attached, so the resulting binding is the same
    // in both cases.
    return bind(root);
  }

  /**
   * Runs 49 lookups in alphabetical order of ID and needs the root to be a SmartRefreshLayout;
   * either a missing child or a wrong root type aborts binding, so nothing partial is ever
   * returned.
   */
  @NonNull
  public static SettingFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives every failed lookup one shared exit: break jumps past the return to
    // the error path, and id still holds the ID that failed.
    missingId: {
      // For example, if activity_steam_block resolves but btn_bio does not, the break happens with
      // id equal to R.id.btn_bio, so that is the name in the error even if later IDs are also
      // missing; fixing it may then expose the next missing ID.
      id = R.id.activity_steam_block;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment; a view with this ID but another class throws ClassCastException instead of
      // reaching the null check.
      LinearLayout activitySteamBlock = ViewBindings.findChildViewById(rootView, id);
      if (activitySteamBlock == null) {
        break missingId;
      }

      id = R.id.btn_bio;
      TextView btnBio = ViewBindings.findChildViewById(rootView, id);
      if (btnBio == null) {
        break missingId;
      }

      id = R.id.btn_import_linkedin;
      CButton btnImportLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (btnImportLinkedin == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      CButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      CButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_update_password;
      TextView btnUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePassword == null) {
        break missingId;
      }

      id = R.id.btn_update_pwd_layout;
      LinearLayout btnUpdatePwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePwdLayout == null) {
        break missingId;
      }

      id = R.id.btn_upload_profile;
      CButton btnUploadProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadProfile == null) {
        break missingId;
      }

      id = R.id.edit_bio_section;
      LinearLayout editBioSection = ViewBindings.findChildViewById(rootView, id);
      if (editBioSection == null) {
        break missingId;
      }

      id = R.id.edt_company;
      EditText edtCompany = ViewBindings.findChildViewById(rootView, id);
      if (edtCompany == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_first;
      EditText edtFirst = ViewBindings.findChildViewById(rootView, id);
      if (edtFirst == null) {
        break missingId;
      }

      id = R.id.edt_last;
      EditText edtLast = ViewBindings.findChildViewById(rootView, id);
      if (edtLast == null) {
        break missingId;
      }

      id = R.id.edt_linkedin_layout;
      LinearLayout edtLinkedinLayout = ViewBindings.findChildViewById(rootView, id);
      if (edtLinkedinLayout == null) {
        break missingId;
      }

      id = R.id.edt_linkedin_url;
      EditText edtLinkedinUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtLinkedinUrl == null) {
        break missingId;
      }

      id = R.id.edt_location;
      EditText edtLocation = ViewBindings.findChildViewById(rootView, id);
      if (edtLocation == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_title;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.edt_upload_photo_tips;
      TextView edtUploadPhotoTips = ViewBindings.findChildViewById(rootView, id);
      if (edtUploadPhotoTips == null) {
        break missingId;
      }

      id = R.id.follow_block;
      LinearLayout followBlock = ViewBindings.findChildViewById(rootView, id);
      if (followBlock == null) {
        break missingId;
      }

      // header must be a ConstraintLayout in the layout for this assignment to succeed.
      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.mec_catalogue_region;
      LinearLayout mecCatalogueRegion = ViewBindings.findChildViewById(rootView, id);
      if (mecCatalogueRegion == null) {
        break missingId;
      }

      id = R.id.profile_company_div;
      LinearLayout profileCompanyDiv = ViewBindings.findChildViewById(rootView, id);
      if (profileCompanyDiv == null) {
        break missingId;
      }

      id = R.id.region_item_img;
      ImageView regionItemImg = ViewBindings.findChildViewById(rootView, id);
      if (regionItemImg == null) {
        break missingId;
      }

      id = R.id.setting_region_change;
      TextView settingRegionChange = ViewBindings.findChildViewById(rootView, id);
      if (settingRegionChange == null) {
        break missingId;
      }

      id = R.id.setting_region_name;
      TextView settingRegionName = ViewBindings.findChildViewById(rootView, id);
      if (settingRegionName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title_bar view must be a TitleBar from com.melvetix.widget.title.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toggle_activity_steam_comment;
      SwitchButton toggleActivitySteamComment = ViewBindings.findChildViewById(rootView, id);
      if (toggleActivitySteamComment == null) {
        break missingId;
      }

      id = R.id.toggle_activity_steam_like;
      SwitchButton toggleActivitySteamLike = ViewBindings.findChildViewById(rootView, id);
      if (toggleActivitySteamLike == null) {
        break missingId;
      }

      id = R.id.toggle_allow_email;
      SwitchButton toggleAllowEmail = ViewBindings.findChildViewById(rootView, id);
      if (toggleAllowEmail == null) {
        break missingId;
      }

      // toggle_allow_email is checked just before toggle_allow_email_block, so if both are missing
      // only the SwitchButton's ID is reported.
      id = R.id.toggle_allow_email_block;
      LinearLayout toggleAllowEmailBlock = ViewBindings.findChildViewById(rootView, id);
      if (toggleAllowEmailBlock == null) {
        break missingId;
      }

      id = R.id.toggle_allow_linkedin;
      SwitchButton toggleAllowLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (toggleAllowLinkedin == null) {
        break missingId;
      }

      id = R.id.toggle_allow_linkedin_layout;
      LinearLayout toggleAllowLinkedinLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleAllowLinkedinLayout == null) {
        break missingId;
      }

      id = R.id.toggle_email_block;
      LinearLayout toggleEmailBlock = ViewBindings.findChildViewById(rootView, id);
      if (toggleEmailBlock == null) {
        break missingId;
      }

      id = R.id.toggle_follows_comment;
      SwitchButton toggleFollowsComment = ViewBindings.findChildViewById(rootView, id);
      if (toggleFollowsComment == null) {
        break missingId;
      }

      id = R.id.toggle_follows_like;
      SwitchButton toggleFollowsLike = ViewBindings.findChildViewById(rootView, id);
      if (toggleFollowsLike == null) {
        break missingId;
      }

      // togglePhone is checked well before userSettingPhone and userSettingPhoneToggle, because
      // the order is alphabetical by ID rather than by how fields relate.
      id = R.id.toggle_phone;
      SwitchButton togglePhone = ViewBindings.findChildViewById(rootView, id);
      if (togglePhone == null) {
        break missingId;
      }

      id = R.id.user_patch_tips;
      TextView userPatchTips = ViewBindings.findChildViewById(rootView, id);
      if (userPatchTips == null) {
        break missingId;
      }

      id = R.id.user_region;
      LinearLayout userRegion = ViewBindings.findChildViewById(rootView, id);
      if (userRegion == null) {
        break missingId;
      }

      id = R.id.user_setting_beacon;
      LinearLayout userSettingBeacon = ViewBindings.findChildViewById(rootView, id);
      if (userSettingBeacon == null) {
        break missingId;
      }

      id = R.id.user_setting_beacon_toggle;
      SwitchButton userSettingBeaconToggle = ViewBindings.findChildViewById(rootView, id);
      if (userSettingBeaconToggle == null) {
        break missingId;
      }

      id = R.id.user_setting_phone;
      LinearLayout userSettingPhone = ViewBindings.findChildViewById(rootView, id);
      if (userSettingPhone == null) {
        break missingId;
      }

      // Looked up as LinearLayout, so this ID must stay on a LinearLayout in the layout unless the
      // field type changes too.
      id = R.id.user_setting_phone_toggle;
      LinearLayout userSettingPhoneToggle = ViewBindings.findChildViewById(rootView, id);
      if (userSettingPhoneToggle == null) {
        break missingId;
      }

      id = R.id.user_setting_share_book_desk;
      LinearLayout userSettingShareBookDesk = ViewBindings.findChildViewById(rootView, id);
      if (userSettingShareBookDesk == null) {
        break missingId;
      }

      id = R.id.user_setting_share_book_desk_toggle;
      SwitchButton userSettingShareBookDeskToggle = ViewBindings.findChildViewById(rootView, id);
      if (userSettingShareBookDeskToggle == null) {
        break missingId;
      }

      id = R.id.user_setting_sharing;
      LinearLayout userSettingSharing = ViewBindings.findChildViewById(rootView, id);
      if (userSettingSharing == null) {
        break missingId;
      }

      id = R.id.user_setting_sharing_toggle;
      SwitchButton userSettingSharingToggle = ViewBindings.findChildViewById(rootView, id);
      if (userSettingSharingToggle == null) {
        break missingId;
      }

      // This is the last lookup: reaching the return below proves that all 49 IDs resolved to
      // views of the declared types.
      id = R.id.user_setting_submit;
      CButton userSettingSubmit = ViewBindings.findChildViewById(rootView, id);
      if (userSettingSubmit == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type surfaces as
      // ClassCastException only when the layout is otherwise complete.
      return new SettingFragmentBinding((SmartRefreshLayout) rootView, activitySteamBlock, btnBio,
          btnImportLinkedin, btnLogout, btnRemove, btnUpdatePassword, btnUpdatePwdLayout,
          btnUploadProfile, editBioSection, edtCompany, edtEmail, edtFirst, edtLast,
          edtLinkedinLayout, edtLinkedinUrl, edtLocation, edtPhone, edtTitle, edtUploadPhotoTips,
          followBlock, header, ivAvatar, mecCatalogueRegion, profileCompanyDiv, regionItemImg,
          settingRegionChange, settingRegionName, titleBar, toggleActivitySteamComment,
          toggleActivitySteamLike, toggleAllowEmail, toggleAllowEmailBlock, toggleAllowLinkedin,
          toggleAllowLinkedinLayout, toggleEmailBlock, toggleFollowsComment, toggleFollowsLike,
          togglePhone, userPatchTips, userRegion, userSettingBeacon, userSettingBeaconToggle,
          userSettingPhone, userSettingPhoneToggle, userSettingShareBookDesk,
          userSettingShareBookDeskToggle, userSettingSharing, userSettingSharingToggle,
          userSettingSubmit);
    }
    // getResourceName yields the package-qualified name, for example the package followed by
    // :id/btn_bio, so the failing view can be identified without reading the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that handle layout problems
    // must catch that rather than an inflation or resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
