/*
 * Binds the tech_cafe_user_selection layout: a ConstraintLayout screen with a search field and its
 * clear button, a refreshable RecyclerView, logo and QR-code images, an empty-state text and a
 * next button. inflate creates the view tree and hands the root to bind. bind looks up each
 * required id in turn and returns a binding only when all of them are present. Otherwise it throws
 * a NullPointerException that names the first missing id. Callers then work through the public
 * final fields and getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TechCafeUserSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClearText;

  @NonNull
  public final TextView campusSelectionHeading;

  /**
   * This field is the root itself, not a descendant, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final RecyclerView techCafeAttendeesPatchListContainer;

  @NonNull
  public final SmartRefreshLayout techCafeAttendeesPatchListRefresh;

  @NonNull
  public final LinearLayout techCafeLdapSearch;

  @NonNull
  public final EditText techCafeLdapSearchEt;

  @NonNull
  public final ImageView techCafeLogo;

  @NonNull
  public final CButton techCafeNextBtn;

  @NonNull
  public final TextView techCafeNoDataText;

  @NonNull
  public final ImageView techCafeQrCode;

  /**
   * The constructor is private, so bind is the only way to get an instance. It takes the view
   * fields in the same order bind resolves them.
   */
  private TechCafeUserSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClearText, @NonNull TextView campusSelectionHeading,
      @NonNull ConstraintLayout linearLayout,
      @NonNull RecyclerView techCafeAttendeesPatchListContainer,
      @NonNull SmartRefreshLayout techCafeAttendeesPatchListRefresh,
      @NonNull LinearLayout techCafeLdapSearch, @NonNull EditText techCafeLdapSearchEt,
      @NonNull ImageView techCafeLogo, @NonNull CButton techCafeNextBtn,
      @NonNull TextView techCafeNoDataText, @NonNull ImageView techCafeQrCode) {
    this.rootView = rootView;
    this.btnClearText = btnClearText;
    this.campusSelectionHeading = campusSelectionHeading;
    this.linearLayout = linearLayout;
    this.techCafeAttendeesPatchListContainer = techCafeAttendeesPatchListContainer;
    this.techCafeAttendeesPatchListRefresh = techCafeAttendeesPatchListRefresh;
    this.techCafeLdapSearch = techCafeLdapSearch;
    this.techCafeLdapSearchEt = techCafeLdapSearchEt;
    this.techCafeLogo = techCafeLogo;
    this.techCafeNextBtn = techCafeNextBtn;
    this.techCafeNoDataText = techCafeNoDataText;
    this.techCafeQrCode = techCafeQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechCafeUserSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached, and its root has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechCafeUserSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the returned view is the layout's root. Attaching is done
    // explicitly below, and that step requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tech_cafe_user_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechCafeUserSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in a fixed order: clear button, heading, list, refresh layout, search bar,
    // search text, logo, next button, empty text, QR image. When several views are missing, only
    // the first of them is reported.
    missingId: {
      id = R.id.btn_clear_text;
      ImageView btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      id = R.id.campus_selection_heading;
      TextView campusSelectionHeading = ViewBindings.findChildViewById(rootView, id);
      if (campusSelectionHeading == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since ViewBindings.findChildViewById looks only
      // among rootView's descendants. A non-ConstraintLayout root fails here with
      // ClassCastException.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.tech_cafe_attendees_patch_list_container;
      // The RecyclerView is returned as found. bind sets no adapter or layout manager on it.
      RecyclerView techCafeAttendeesPatchListContainer = ViewBindings.findChildViewById(rootView, id);
      if (techCafeAttendeesPatchListContainer == null) {
        break missingId;
      }

      id = R.id.tech_cafe_attendees_patch_list_refresh;
      SmartRefreshLayout techCafeAttendeesPatchListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (techCafeAttendeesPatchListRefresh == null) {
        break missingId;
      }

      id = R.id.tech_cafe_ldap_search;
      // The search container and the EditText are looked up separately, so each needs its own id
      // in the layout for bind to succeed.
      LinearLayout techCafeLdapSearch = ViewBindings.findChildViewById(rootView, id);
      if (techCafeLdapSearch == null) {
        break missingId;
      }

      id = R.id.tech_cafe_ldap_search_et;
      EditText techCafeLdapSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (techCafeLdapSearchEt == null) {
        break missingId;
      }

      id = R.id.tech_cafe_logo;
      ImageView techCafeLogo = ViewBindings.findChildViewById(rootView, id);
      if (techCafeLogo == null) {
        break missingId;
      }

      id = R.id.tech_cafe_next_btn;
      CButton techCafeNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (techCafeNextBtn == null) {
        break missingId;
      }

      id = R.id.tech_cafe_no_data_text;
      TextView techCafeNoDataText = ViewBindings.findChildViewById(rootView, id);
      if (techCafeNoDataText == null) {
        break missingId;
      }

      id = R.id.tech_cafe_qr_code;
      ImageView techCafeQrCode = ViewBindings.findChildViewById(rootView, id);
      if (techCafeQrCode == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups succeeded. linearLayout and the cast root
      // are the same view.
      return new TechCafeUserSelectionBinding((ConstraintLayout) rootView, btnClearText,
          campusSelectionHeading, linearLayout, techCafeAttendeesPatchListContainer,
          techCafeAttendeesPatchListRefresh, techCafeLdapSearch, techCafeLdapSearchEt,
          techCafeLogo, techCafeNextBtn, techCafeNoDataText, techCafeQrCode);
    }
    // getResourceName returns package:type/entry, so the message reads like "Missing required view
    // with ID: com.ixrodex:id/tech_cafe_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
