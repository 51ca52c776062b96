/*
 * Binds the user_onsite_campus_item layout, whose root is a LinearLayoutCompat, to final
 * references for a campus name text view and a check icon. inflate creates the tree and calls
 * bind. bind finds the two ids in order and constructs the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class UserOnsiteCampusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Set once by the constructor and never null, since bind only constructs after both lookups
   * succeed.
   */
  @NonNull
  public final TextView onsiteCampusName;

  @NonNull
  public final SVGImageColorView onsiteCheckIc;

  private UserOnsiteCampusItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView onsiteCampusName, @NonNull SVGImageColorView onsiteCheckIc) {
    this.rootView = rootView;
    this.onsiteCampusName = onsiteCampusName;
    this.onsiteCheckIc = onsiteCheckIc;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOnsiteCampusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOnsiteCampusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is always the layout root, even when parent is non-null.
    View root = inflater.inflate(R.layout.user_onsite_campus_item, parent, false);
    // Attaching is done by hand; a null parent with a true flag fails here with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOnsiteCampusItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be named in the error.
    int id;
    // If the name view is absent, id still holds R.id.onsite_campus_name at the break, so the
    // message names onsite_campus_name and the icon is never checked.
    missingId: {
      id = R.id.onsite_campus_name;
      TextView onsiteCampusName = ViewBindings.findChildViewById(rootView, id);
      if (onsiteCampusName == null) {
        break missingId;
      }

      id = R.id.onsite_check_ic;
      SVGImageColorView onsiteCheckIc = ViewBindings.findChildViewById(rootView, id);
      if (onsiteCheckIc == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException at this cast.
      return new UserOnsiteCampusItemBinding((LinearLayoutCompat) rootView, onsiteCampusName,
          onsiteCheckIc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
