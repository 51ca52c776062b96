/*
 * Binds the mec2_events_timeframe_popup layout: a LinearLayoutCompat root with a title and two
 * time text views, named local and remote by their ids. inflate builds the tree and calls bind.
 * bind finds the three views in a fixed order and constructs the binding only when all are
 * present; otherwise it throws, naming the first missing id.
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

public final class Mec2EventsTimeframePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView mec2EventsLocalTimeTv;

  @NonNull
  public final TextView mec2EventsRemoteTimeTv;

  @NonNull
  public final TextView tvTitle;

  private Mec2EventsTimeframePopupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView mec2EventsLocalTimeTv, @NonNull TextView mec2EventsRemoteTimeTv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mec2EventsLocalTimeTv = mec2EventsLocalTimeTv;
    this.mec2EventsRemoteTimeTv = mec2EventsRemoteTimeTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2EventsTimeframePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2EventsTimeframePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so bind always gets the layout root
    // rather than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mec2_events_timeframe_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2EventsTimeframePopupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // A null lookup jumps past the return to the exception. The lookups go local time, remote
    // time, then title, so with both the remote view and the title missing, only the remote one is
    // reported.
    missingId: {
      id = R.id.mec2_events_local_time_tv;
      TextView mec2EventsLocalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mec2EventsLocalTimeTv == null) {
        break missingId;
      }

      id = R.id.mec2_events_remote_time_tv;
      TextView mec2EventsRemoteTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mec2EventsRemoteTimeTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new Mec2EventsTimeframePopupBinding((LinearLayoutCompat) rootView,
          mec2EventsLocalTimeTv, mec2EventsRemoteTimeTv, tvTitle);
    }
    // Turns the int id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
