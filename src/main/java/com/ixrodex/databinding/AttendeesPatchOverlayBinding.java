/*
 * Gives typed access to the views of the attendees_patch_overlay layout, whose root is a
 * SmartRefreshLayout. inflate creates the tree and hands its root to bind, which finds the
 * description, icon, label and tips list by ID in that order and throws at the first one missing,
 * naming its resource. The root view is reachable both through getRoot and through the
 * attendeesPatchSwipeReferesh field, and both refer to the same object.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class AttendeesPatchOverlayBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView attendeesPatchOverlayDesc;

  @NonNull
  public final ImageView attendeesPatchOverlayIc;

  @NonNull
  public final TextView attendeesPatchOverlayLabel;

  @NonNull
  public final RecyclerView attendeesPatchOverlayTips;

  /**
   * This is the layout root itself, the same object that getRoot returns, not a separate child
   * view.
   */
  @NonNull
  public final SmartRefreshLayout attendeesPatchSwipeReferesh;

  /**
   * Only bind calls this constructor, after all four lookups have succeeded.
   */
  private AttendeesPatchOverlayBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView attendeesPatchOverlayDesc, @NonNull ImageView attendeesPatchOverlayIc,
      @NonNull TextView attendeesPatchOverlayLabel,
      @NonNull RecyclerView attendeesPatchOverlayTips,
      @NonNull SmartRefreshLayout attendeesPatchSwipeReferesh) {
    this.rootView = rootView;
    this.attendeesPatchOverlayDesc = attendeesPatchOverlayDesc;
    this.attendeesPatchOverlayIc = attendeesPatchOverlayIc;
    this.attendeesPatchOverlayLabel = attendeesPatchOverlayLabel;
    this.attendeesPatchOverlayTips = attendeesPatchOverlayTips;
    this.attendeesPatchSwipeReferesh = attendeesPatchSwipeReferesh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the returned root is free for the caller to add.
   */
  @NonNull
  public static AttendeesPatchOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeesPatchOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root pointing at the overlay's own top view. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.attendees_patch_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeesPatchOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attendees_patch_overlay_desc;
      TextView attendeesPatchOverlayDesc = ViewBindings.findChildViewById(rootView, id);
      if (attendeesPatchOverlayDesc == null) {
        break missingId;
      }

      id = R.id.attendees_patch_overlay_ic;
      ImageView attendeesPatchOverlayIc = ViewBindings.findChildViewById(rootView, id);
      if (attendeesPatchOverlayIc == null) {
        break missingId;
      }

      id = R.id.attendees_patch_overlay_label;
      TextView attendeesPatchOverlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (attendeesPatchOverlayLabel == null) {
        break missingId;
      }

      id = R.id.attendees_patch_overlay_tips;
      RecyclerView attendeesPatchOverlayTips = ViewBindings.findChildViewById(rootView, id);
      if (attendeesPatchOverlayTips == null) {
        break missingId;
      }

      // No lookup is needed because the root is the refresh layout. Passing a view whose root is
      // of another type fails this cast with ClassCastException.
      SmartRefreshLayout attendeesPatchSwipeReferesh = (SmartRefreshLayout) rootView;

      return new AttendeesPatchOverlayBinding((SmartRefreshLayout) rootView,
          attendeesPatchOverlayDesc, attendeesPatchOverlayIc, attendeesPatchOverlayLabel,
          attendeesPatchOverlayTips, attendeesPatchSwipeReferesh);
    }
    // id still holds the ID whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
