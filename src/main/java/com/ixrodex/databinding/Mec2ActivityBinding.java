/*
 * Binds the mec2_activity layout, whose LinearLayoutCompat root holds two required children, a
 * FrameLayout container and a TitleBar. inflate delegates to bind, which throws with the name of
 * whichever id is absent first.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.title.TitleBar;

public final class Mec2ActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A plain FrameLayout exposed by id; nothing here places content in it.
   */
  @NonNull
  public final FrameLayout mec2FragmentContainer;

  @NonNull
  public final TitleBar titleBar;

  private Mec2ActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout mec2FragmentContainer, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.mec2FragmentContainer = mec2FragmentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the LinearLayoutCompat root itself is returned; parent, if given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.mec2_activity, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2ActivityBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // mec2_fragment_container is checked before title_bar, so if both are missing the error
      // names the container.
      id = R.id.mec2_fragment_container;
      FrameLayout mec2FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mec2FragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, unlike the other holders here, which cast to
      // ConstraintLayout or CardView.
      return new Mec2ActivityBinding((LinearLayoutCompat) rootView, mec2FragmentContainer,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
