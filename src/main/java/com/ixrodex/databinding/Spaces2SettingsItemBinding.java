/*
 * Binds the settings item layout, a linear layout holding a title, a description, an
 * SVGImageColorView icon and a nested linear layout, and exposes them as final fields. Either
 * inflate overload produces the root and passes it to bind. bind looks up the four children in
 * order and throws a NullPointerException naming the first missing ID; otherwise it returns a
 * binding whose getRoot gives back the root row.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2SettingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spaces2SettingsDescription;

  @NonNull
  public final SVGImageColorView spaces2SettingsIcon;

  /**
   * A second LinearLayout, separate from the root; bind finds it by ID among the root's
   * descendants, so it must appear below the root in the layout.
   */
  @NonNull
  public final LinearLayout spaces2SettingsItemAdditional;

  @NonNull
  public final TextView spaces2SettingsTitle;

  private Spaces2SettingsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spaces2SettingsDescription,
      @NonNull SVGImageColorView spaces2SettingsIcon,
      @NonNull LinearLayout spaces2SettingsItemAdditional,
      @NonNull TextView spaces2SettingsTitle) {
    this.rootView = rootView;
    this.spaces2SettingsDescription = spaces2SettingsDescription;
    this.spaces2SettingsIcon = spaces2SettingsIcon;
    this.spaces2SettingsItemAdditional = spaces2SettingsItemAdditional;
    this.spaces2SettingsTitle = spaces2SettingsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflate time; attaching is left to addView, so the
    // method always returns a binding around the item root.
    View root = inflater.inflate(R.layout.spaces2_settings_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2SettingsItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup returns null the block is left with id still
    // set. For example, if the description and icon are found but the nested layout is not, id
    // equals R.id.spaces2_settings_item_additional.
    int id;
    missingId: {
      id = R.id.spaces2_settings_description;
      TextView spaces2SettingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsDescription == null) {
        break missingId;
      }

      id = R.id.spaces2_settings_icon;
      SVGImageColorView spaces2SettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_settings_item_additional;
      LinearLayout spaces2SettingsItemAdditional = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsItemAdditional == null) {
        break missingId;
      }

      id = R.id.spaces2_settings_title;
      TextView spaces2SettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaces2SettingsTitle == null) {
        break missingId;
      }

      // The constructor is private, so a binding exists only after all four children were found;
      // the cast requires the root to be a LinearLayout.
      return new Spaces2SettingsItemBinding((LinearLayout) rootView, spaces2SettingsDescription,
          spaces2SettingsIcon, spaces2SettingsItemAdditional, spaces2SettingsTitle);
    }
    // Resolves the numeric ID to its resource name, so the exception message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
