/*
 * Binds the pod_subcribe_item layout: a ConstraintLayout root, exposed both by getRoot and as
 * podSubscribeItem, and an ImageView with ID pod_pic. bind finds pod_pic under the root and builds
 * the binding, or throws a NullPointerException naming pod_pic when it is absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class PodSubcribeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView podPic;

  @NonNull
  public final ConstraintLayout podSubscribeItem;

  private PodSubcribeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView podPic,
      @NonNull ConstraintLayout podSubscribeItem) {
    this.rootView = rootView;
    this.podPic = podPic;
    this.podSubscribeItem = podSubscribeItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodSubcribeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodSubcribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself for bind. parent must be non-null only
    // when attachToParent is true, and it receives the root afterwards.
    View root = inflater.inflate(R.layout.pod_subcribe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodSubcribeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pod_pic;
      ImageView podPic = ViewBindings.findChildViewById(rootView, id);
      if (podPic == null) {
        break missingId;
      }

      // The root is cast only after pod_pic is found, so a missing pod_pic is reported before a
      // wrong root type.
      ConstraintLayout podSubscribeItem = (ConstraintLayout) rootView;

      return new PodSubcribeItemBinding((ConstraintLayout) rootView, podPic, podSubscribeItem);
    }
    // pod_pic is the only lookup that can break out, so id is always pod_pic on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
