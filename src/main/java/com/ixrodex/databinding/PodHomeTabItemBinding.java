/*
 * Binds the pod_home_tab_item layout: a LinearLayout root, exposed both by getRoot and as
 * podHomeTabItem, and a TextView with ID tv_name found beneath it. Inflation goes through bind,
 * which throws a NullPointerException naming tv_name when that view is absent.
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

public final class PodHomeTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout podHomeTabItem;

  @NonNull
  public final TextView tvName;

  private PodHomeTabItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout podHomeTabItem, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.podHomeTabItem = podHomeTabItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodHomeTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodHomeTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent, which bind needs.
    // Attaching, when asked for, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.pod_home_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodHomeTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a wrong root type fails with ClassCastException before any ID
      // lookup.
      LinearLayout podHomeTabItem = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PodHomeTabItemBinding((LinearLayout) rootView, podHomeTabItem, tvName);
    }
    // id still holds tv_name here, because that is the only lookup that can break out of the
    // block, so getResourceName yields its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
