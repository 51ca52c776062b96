/*
 * Exposes the views inflated from R.layout.mec2_community_detail_popup as typed fields: a
 * LinearLayout root and ten child views. Their types include a CButton, a FlexboxLayout, a
 * VideoEnabledWebView, an SVGImageColorView, two ImageViews and four TextViews. The inflate
 * overloads inflate the layout and hand its root to bind, and bind can also be called on a view
 * that is already inflated. bind resolves the ten ids in a fixed order. It returns a binding whose
 * final fields are all non-null, or throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.google.android.flexbox.FlexboxLayout;
import com.melvetix.widget.SVGImageColorView;
import com.melvetix.widget.webview.VideoEnabledWebView;

public final class Mec2CommunityDetailPopupBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root view to it; getRoot returns this same
   * instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SVGImageColorView btnClose;

  @NonNull
  public final CButton btnGoToCommunity;

  @NonNull
  public final FlexboxLayout communityDetailTagsList;

  @NonNull
  public final TextView mec2CommunityDescLabel;

  @NonNull
  public final VideoEnabledWebView mec2CommunityDetailAbout;

  @NonNull
  public final ImageView mec2CommunityDetailBookmark;

  @NonNull
  public final ImageView mec2CommunityDetailImg;

  @NonNull
  public final TextView mec2CommunityMember;

  @NonNull
  public final TextView mec2CommunityTagLabel;

  @NonNull
  public final TextView mec2CommunityTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private Mec2CommunityDetailPopupBinding(@NonNull LinearLayout rootView,
      @NonNull SVGImageColorView btnClose, @NonNull CButton btnGoToCommunity,
      @NonNull FlexboxLayout communityDetailTagsList, @NonNull TextView mec2CommunityDescLabel,
      @NonNull VideoEnabledWebView mec2CommunityDetailAbout,
      @NonNull ImageView mec2CommunityDetailBookmark, @NonNull ImageView mec2CommunityDetailImg,
      @NonNull TextView mec2CommunityMember, @NonNull TextView mec2CommunityTagLabel,
      @NonNull TextView mec2CommunityTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGoToCommunity = btnGoToCommunity;
    this.communityDetailTagsList = communityDetailTagsList;
    this.mec2CommunityDescLabel = mec2CommunityDescLabel;
    this.mec2CommunityDetailAbout = mec2CommunityDetailAbout;
    this.mec2CommunityDetailBookmark = mec2CommunityDetailBookmark;
    this.mec2CommunityDetailImg = mec2CommunityDetailImg;
    this.mec2CommunityMember = mec2CommunityMember;
    this.mec2CommunityTagLabel = mec2CommunityTagLabel;
    this.mec2CommunityTitle = mec2CommunityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2CommunityDetailPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2CommunityDetailPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root layout params generated by parent.
    // addView runs only when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.mec2_community_detail_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2CommunityDetailPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that failed.
    // For example, if btn_close is found but btn_go_to_community is not, id holds
    // R.id.btn_go_to_community when control leaves the block. The exception then names that
    // resource, and none of the later ids are checked.
    missingId: {
      id = R.id.btn_close;
      SVGImageColorView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_go_to_community;
      CButton btnGoToCommunity = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToCommunity == null) {
        break missingId;
      }

      id = R.id.community_detail_tags_list;
      FlexboxLayout communityDetailTagsList = ViewBindings.findChildViewById(rootView, id);
      if (communityDetailTagsList == null) {
        break missingId;
      }

      id = R.id.mec2_community_desc_label;
      TextView mec2CommunityDescLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2CommunityDescLabel == null) {
        break missingId;
      }

      id = R.id.mec2_community_detail_about;
      VideoEnabledWebView mec2CommunityDetailAbout = ViewBindings.findChildViewById(rootView, id);
      if (mec2CommunityDetailAbout == null) {
        break missingId;
      }

      id = R.id.mec2_community_detail_bookmark;
      ImageView mec2CommunityDetailBookmark = ViewBindings.findChildViewById(rootView, id);
      if (mec2CommunityDetailBookmark == null) {
        break missingId;
      }

      id = R.id.mec2_community_detail_img;
      ImageView mec2CommunityDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (mec2CommunityDetailImg == null) {
        break missingId;
      }

      id = R.id.mec2_community_member;
      TextView mec2CommunityMember = ViewBindings.findChildViewById(rootView, id);
      if (mec2CommunityMember == null) {
        break missingId;
      }

      id = R.id.mec2_community_tag_label;
      TextView mec2CommunityTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2CommunityTagLabel == null) {
        break missingId;
      }

      id = R.id.mec2_community_title;
      TextView mec2CommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (mec2CommunityTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. The cast throws ClassCastException
      // if the root view is not a LinearLayout.
      return new Mec2CommunityDetailPopupBinding((LinearLayout) rootView, btnClose,
          btnGoToCommunity, communityDetailTagsList, mec2CommunityDescLabel,
          mec2CommunityDetailAbout, mec2CommunityDetailBookmark, mec2CommunityDetailImg,
          mec2CommunityMember, mec2CommunityTagLabel, mec2CommunityTitle);
    }
    // getResourceName turns the integer id into its resource name for the message. A missing view
    // is reported by throwing NullPointerException, never by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
