/*
 * Binds the seven views of the layout mec2_dashboard_avatar_menu_popup to final, non-null fields
 * under a FrameLayout root. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each id in order and, if one is absent, throws an error naming it before any
 * instance is built.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2DashboardAvatarMenuPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Six of the bound views are LinearLayoutCompat containers and one, btnMenuAboutTv, is a
   * TextView; each field's type must match the class the layout declares for that id.
   */
  @NonNull
  public final LinearLayoutCompat btnMenuAbout;

  @NonNull
  public final TextView btnMenuAboutTv;

  @NonNull
  public final LinearLayoutCompat btnMenuDigitalBusinessCard;

  @NonNull
  public final LinearLayoutCompat btnMenuLogout;

  @NonNull
  public final LinearLayoutCompat btnMenuMyDays;

  @NonNull
  public final LinearLayoutCompat btnMenuPreference;

  @NonNull
  public final LinearLayoutCompat btnMenuProfile;

  /**
   * Private and called only from bind. Several parameters share the LinearLayoutCompat type, so
   * the argument order in bind must match this list or views land in the wrong fields.
   */
  private Mec2DashboardAvatarMenuPopupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat btnMenuAbout, @NonNull TextView btnMenuAboutTv,
      @NonNull LinearLayoutCompat btnMenuDigitalBusinessCard,
      @NonNull LinearLayoutCompat btnMenuLogout, @NonNull LinearLayoutCompat btnMenuMyDays,
      @NonNull LinearLayoutCompat btnMenuPreference, @NonNull LinearLayoutCompat btnMenuProfile) {
    this.rootView = rootView;
    this.btnMenuAbout = btnMenuAbout;
    this.btnMenuAboutTv = btnMenuAboutTv;
    this.btnMenuDigitalBusinessCard = btnMenuDigitalBusinessCard;
    this.btnMenuLogout = btnMenuLogout;
    this.btnMenuMyDays = btnMenuMyDays;
    this.btnMenuPreference = btnMenuPreference;
    this.btnMenuProfile = btnMenuProfile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DashboardAvatarMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DashboardAvatarMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind needs; parent is still used to
    // build layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.mec2_dashboard_avatar_menu_popup, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DashboardAvatarMenuPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The constructor call is reached only if all seven lookups succeed. A break lands at the
    // throw with id naming the failed lookup, for example btn_menu_logout if that is the first one
    // absent in this order.
    missingId: {
      id = R.id.btn_menu_about;
      LinearLayoutCompat btnMenuAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuAbout == null) {
        break missingId;
      }

      id = R.id.btn_menu_about_tv;
      TextView btnMenuAboutTv = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuAboutTv == null) {
        break missingId;
      }

      id = R.id.btn_menu_digital_business_card;
      LinearLayoutCompat btnMenuDigitalBusinessCard = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuDigitalBusinessCard == null) {
        break missingId;
      }

      id = R.id.btn_menu_logout;
      LinearLayoutCompat btnMenuLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuLogout == null) {
        break missingId;
      }

      id = R.id.btn_menu_my_days;
      LinearLayoutCompat btnMenuMyDays = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuMyDays == null) {
        break missingId;
      }

      id = R.id.btn_menu_preference;
      LinearLayoutCompat btnMenuPreference = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuPreference == null) {
        break missingId;
      }

      id = R.id.btn_menu_profile;
      LinearLayoutCompat btnMenuProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuProfile == null) {
        break missingId;
      }

      // rootView is cast only now, so a root that is not a FrameLayout throws ClassCastException
      // instead of the missing-view error.
      return new Mec2DashboardAvatarMenuPopupBinding((FrameLayout) rootView, btnMenuAbout,
          btnMenuAboutTv, btnMenuDigitalBusinessCard, btnMenuLogout, btnMenuMyDays,
          btnMenuPreference, btnMenuProfile);
    }
    // Resolves the kept id to its resource name so the exception message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
