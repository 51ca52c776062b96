/*
 * Inflates mec2_item_my_site into a LinearLayout and holds final references to two
 * SVGImageColorView children and a TextView. The inflate overloads create the tree and defer to
 * bind. bind resolves the three children by id in order and constructs the binding only when all
 * exist; otherwise it throws with the name of the first absent one.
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

public final class Mec2ItemMySiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SVGImageColorView itemMySiteCheck;

  @NonNull
  public final SVGImageColorView itemMySiteHomeCampusLogo;

  @NonNull
  public final TextView itemMySiteName;

  private Mec2ItemMySiteBinding(@NonNull LinearLayout rootView,
      @NonNull SVGImageColorView itemMySiteCheck,
      @NonNull SVGImageColorView itemMySiteHomeCampusLogo, @NonNull TextView itemMySiteName) {
    this.rootView = rootView;
    this.itemMySiteCheck = itemMySiteCheck;
    this.itemMySiteHomeCampusLogo = itemMySiteHomeCampusLogo;
    this.itemMySiteName = itemMySiteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout rather than View, so LinearLayout methods are available on the result
    // directly.
    return rootView;
  }

  @NonNull
  public static Mec2ItemMySiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2ItemMySiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false while still passing parent gives the root layout params matching that
    // parent's type. addView then attaches it when asked.
    View root = inflater.inflate(R.layout.mec2_item_my_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2ItemMySiteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the report. If item_my_site_check is found but the logo is not, id has
      // moved on to item_my_site_home_campus_logo and that is the name in the message.
      id = R.id.item_my_site_check;
      SVGImageColorView itemMySiteCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemMySiteCheck == null) {
        break missingId;
      }

      id = R.id.item_my_site_home_campus_logo;
      SVGImageColorView itemMySiteHomeCampusLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemMySiteHomeCampusLogo == null) {
        break missingId;
      }

      id = R.id.item_my_site_name;
      TextView itemMySiteName = ViewBindings.findChildViewById(rootView, id);
      if (itemMySiteName == null) {
        break missingId;
      }

      return new Mec2ItemMySiteBinding((LinearLayout) rootView, itemMySiteCheck,
          itemMySiteHomeCampusLogo, itemMySiteName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
