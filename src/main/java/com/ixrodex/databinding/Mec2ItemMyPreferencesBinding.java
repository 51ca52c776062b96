/*
 * Wraps mec2_item_my_preferences, a FrameLayout with one TextView child, giving the caller a final
 * reference to both. inflate calls bind on the new tree, and bind succeeds only if
 * item_my_preferences_name is found.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2ItemMyPreferencesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemMyPreferencesName;

  private Mec2ItemMyPreferencesBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemMyPreferencesName) {
    this.rootView = rootView;
    this.itemMyPreferencesName = itemMyPreferencesName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2ItemMyPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // This single-argument form is the same as passing no parent and false, so the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2ItemMyPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation with addView rather than by the inflater. Passing
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.mec2_item_my_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2ItemMyPreferencesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_my_preferences_name;
      TextView itemMyPreferencesName = ViewBindings.findChildViewById(rootView, id);
      if (itemMyPreferencesName == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for a root of another view class.
      return new Mec2ItemMyPreferencesBinding((FrameLayout) rootView, itemMyPreferencesName);
    }
    // This point is reached only after the break, with id still set to item_my_preferences_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
