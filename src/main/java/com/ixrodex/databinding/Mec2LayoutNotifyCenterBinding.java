/*
 * Gives typed access to a small layout whose root is a FrameLayout holding one unread-count
 * TextView. Callers either inflate the layout, which then binds it, or bind a view tree they
 * already have. bind looks the child up by id and throws a NullPointerException naming the id if
 * it is absent.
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

public final class Mec2LayoutNotifyCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvUnread;

  private Mec2LayoutNotifyCenterBinding(@NonNull FrameLayout rootView, @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2LayoutNotifyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2LayoutNotifyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view, so attaching
    // depends only on attachToParent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.mec2_layout_notify_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2LayoutNotifyCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      return new Mec2LayoutNotifyCenterBinding((FrameLayout) rootView, tvUnread);
    }
    // Only the single lookup above can break out, so id still holds R.id.tv_unread and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
