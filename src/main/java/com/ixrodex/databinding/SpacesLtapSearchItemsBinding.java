/*
 * Wraps a list-row layout with a LinearLayout root and one required TextView; inflate builds the
 * tree and bind fills the two final fields once.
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

public final class SpacesLtapSearchItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView techCafeLdapSearchItemName;

  private SpacesLtapSearchItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView techCafeLdapSearchItemName) {
    this.rootView = rootView;
    this.techCafeLdapSearchItemName = techCafeLdapSearchItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacesLtapSearchItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the row detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpacesLtapSearchItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.spaces_ltap_search_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacesLtapSearchItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // findChildViewById searches the root's child views, so this id must be on a descendant
      // rather than on the root itself.
      id = R.id.tech_cafe_ldap_search_item_name;
      TextView techCafeLdapSearchItemName = ViewBindings.findChildViewById(rootView, id);
      if (techCafeLdapSearchItemName == null) {
        break missingId;
      }

      // With a single lookup, the error path can only ever name tech_cafe_ldap_search_item_name;
      // the cast throws ClassCastException if the root is not a LinearLayout.
      return new SpacesLtapSearchItemsBinding((LinearLayout) rootView, techCafeLdapSearchItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
