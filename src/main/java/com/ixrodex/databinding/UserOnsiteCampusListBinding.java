/*
 * Binds the user_onsite_campus_list layout to an object holding a FrameLayout root, a home campus
 * label, a title container and a RecyclerView. inflate builds the tree and hands its root to bind.
 * bind resolves the three ids in alphabetical order and constructs the binding only when all are
 * present. The first absent one produces a NullPointerException that carries its resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class UserOnsiteCampusListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null and final; any configuration of the RecyclerView, such as an adapter, is left to the
   * caller.
   */
  @NonNull
  public final TextView homeCampusLabel;

  @NonNull
  public final LinearLayoutCompat onsiteCampusListTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private UserOnsiteCampusListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView homeCampusLabel, @NonNull LinearLayoutCompat onsiteCampusListTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.homeCampusLabel = homeCampusLabel;
    this.onsiteCampusListTitle = onsiteCampusListTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root has no LayoutParams derived from a container.
   */
  @NonNull
  public static UserOnsiteCampusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOnsiteCampusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the result is the layout root. parent only informs the
    // LayoutParams type.
    View root = inflater.inflate(R.layout.user_onsite_campus_list, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent when bind runs, so a lookup failure leaves it attached.
    return bind(root);
  }

  @NonNull
  public static UserOnsiteCampusListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be named in the error.
    int id;
    // Example: if only recycler_view is absent, the label and title checks pass, id is
    // R.id.recycler_view at the break, and the message ends in id/recycler_view.
    missingId: {
      id = R.id.home_campus_label;
      TextView homeCampusLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeCampusLabel == null) {
        break missingId;
      }

      id = R.id.onsite_campus_list_title;
      LinearLayoutCompat onsiteCampusListTitle = ViewBindings.findChildViewById(rootView, id);
      if (onsiteCampusListTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException.
      return new UserOnsiteCampusListBinding((FrameLayout) rootView, homeCampusLabel,
          onsiteCampusListTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
