/*
 * Binds the settings screen layout and keeps its views as final fields. The views fall into three
 * groups sharing a prefix (colleagues, delegates and location), each with a container, an end icon
 * and one or two text views, plus one further frame layout. inflate loads the layout unattached,
 * adds it to the parent on request, and passes the root to bind. bind runs eleven ID lookups in a
 * fixed order and stops at the first one that fails, throwing an exception that names that ID; it
 * builds the binding only when all eleven succeed.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Spaces2SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout spaces2SettingsColleagues;

  @NonNull
  public final ImageView spaces2SettingsColleaguesIconEnd;

  @NonNull
  public final TextView spaces2SettingsColleaguesImShared;

  @NonNull
  public final TextView spaces2SettingsColleaguesShared2Me;

  @NonNull
  public final LinearLayout spaces2SettingsDelegates;

  @NonNull
  public final ImageView spaces2SettingsDelegatesIconEnd;

  @NonNull
  public final TextView spaces2SettingsDelegatesValue;

  /**
   * Found through findChildViewById like the other child views, so the layout must contain a frame
   * with this ID below the root; if it is absent, bind takes the missing-ID error path.
   */
  @NonNull
  public final FrameLayout spaces2SettingsFragment;

  @NonNull
  public final LinearLayout spaces2SettingsLocation;

  @NonNull
  public final ImageView spaces2SettingsLocationIconEnd;

  @NonNull
  public final TextView spaces2SettingsLocationValue;

  /**
   * Private, so an instance can only come from bind, after all eleven views have been checked as
   * non-null.
   */
  private Spaces2SettingsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout spaces2SettingsColleagues,
      @NonNull ImageView spaces2SettingsColleaguesIconEnd,
      @NonNull TextView spaces2SettingsColleaguesImShared,
      @NonNull TextView spaces2SettingsColleaguesShared2Me,
      @NonNull LinearLayout spaces2SettingsDelegates,
      @NonNull ImageView spaces2SettingsDelegatesIconEnd,
      @NonNull TextView spaces2SettingsDelegatesValue,
      @NonNull FrameLayout spaces2SettingsFragment,
      @NonNull LinearLayout spaces2SettingsLocation,
      @NonNull ImageView spaces2SettingsLocationIconEnd,
      @NonNull TextView spaces2SettingsLocationValue) {
    this.rootView = rootView;
    this.spaces2SettingsColleagues = spaces2SettingsColleagues;
    this.spaces2SettingsColleaguesIconEnd = spaces2SettingsColleaguesIconEnd;
    this.spaces2SettingsColleaguesImShared = spaces2SettingsColleaguesImShared;
    this.spaces2SettingsColleaguesShared2Me = spaces2SettingsColleaguesShared2Me;
    this.spaces2SettingsDelegates = spaces2SettingsDelegates;
    this.spaces2SettingsDelegatesIconEnd = spaces2SettingsDelegatesIconEnd;
    this.spaces2SettingsDelegatesValue = spaces2SettingsDelegatesValue;
    this.spaces2SettingsFragment = spaces2SettingsFragment;
    this.spaces2SettingsLocation = spaces2SettingsLocation;
    this.spaces2SettingsLocationIconEnd = spaces2SettingsLocationIconEnd;
    this.spaces2SettingsLocationValue = spaces2SettingsLocationValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater apply the root's layout params
    // for that parent type, while the returned view stays the inflated frame; attaching happens
    // below.
    View root = inflater.inflate(R.layout.spaces2_settings_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2SettingsFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds exactly the ID whose lookup returned
    // null.
    int id;
    missingId: {
      // Lookups run in declaration order and the block exits at the first null. For example, with
      // both the delegates value and the location value missing, only the delegates value ID is
      // reported.
      id = R.id.spaces2_settings_colleagues;
      LinearLayout spaces2SettingsColleagues = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsColleagues == null) {
        break missingId;
      }

      id = R.id.spaces2_settings_colleagues_icon_end;
      ImageView spaces2SettingsColleaguesIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsColleaguesIconEnd == null) {
        break missingId;
      }

      id = R.id.spaces2_settings_colleagues_im_shared;
      TextView spaces2SettingsColleaguesImShared = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsColleaguesImShared == null) {
        break missingId;
      }

      id = R.id.spaces2_settings_colleagues_shared2_me;
      TextView spaces2SettingsColleaguesShared2Me = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsColleaguesShared2Me == null) {
        break missingId;
      }

      id = R.id.spaces2_settings_delegates;
      LinearLayout spaces2SettingsDelegates = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsDelegates == null) {
        break missingId;
      }

      id = R.id.spaces2_settings_delegates_icon_end;
      ImageView spaces2SettingsDelegatesIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsDelegatesIconEnd == null) {
        break missingId;
      }

      id = R.id.spaces2_settings_delegates_value;
      TextView spaces2SettingsDelegatesValue = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsDelegatesValue == null) {
        break missingId;
      }

      id = R.id.spaces2_settings_fragment;
      FrameLayout spaces2SettingsFragment = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsFragment == null) {
        break missingId;
      }

      id = R.id.spaces2_settings_location;
      LinearLayout spaces2SettingsLocation = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsLocation == null) {
        break missingId;
      }

      id = R.id.spaces2_settings_location_icon_end;
      ImageView spaces2SettingsLocationIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsLocationIconEnd == null) {
        break missingId;
      }

      id = R.id.spaces2_settings_location_value;
      TextView spaces2SettingsLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsLocationValue == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if bind
      // was given anything other than a FrameLayout.
      return new Spaces2SettingsFragmentBinding((FrameLayout) rootView,
          spaces2SettingsColleagues, spaces2SettingsColleaguesIconEnd,
          spaces2SettingsColleaguesImShared, spaces2SettingsColleaguesShared2Me,
          spaces2SettingsDelegates, spaces2SettingsDelegatesIconEnd, spaces2SettingsDelegatesValue,
          spaces2SettingsFragment, spaces2SettingsLocation, spaces2SettingsLocationIconEnd,
          spaces2SettingsLocationValue);
    }
    // getResourceName gives a name of the form package:id/entry, so the message names the missing
    // view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
