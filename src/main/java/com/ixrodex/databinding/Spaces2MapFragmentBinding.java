/*
 * Binds the spaces2_map_fragment layout, a ConstraintLayout root, to typed fields for its
 * containers, cover text, view stub and two sub-layouts. bind resolves the children in a fixed
 * order. The two sub-layouts are found as plain views and handed to their own binding classes'
 * bind, so this binding holds nested bindings rather than raw views. The root is exposed twice,
 * through getRoot and through spaces2MapFragment, and both refer to the same object. A lookup that
 * returns null stops the process and throws with the missing resource name.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Spaces2MapFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout loaderContainer;

  /**
   * This is a nested binding for the header sub-layout, so its inner views are reached through
   * this object rather than by searching the root.
   */
  @NonNull
  public final Spaces2BuildFloorHeaderBinding spaces2BuildFloorHeader;

  @NonNull
  public final FrameLayout spaces2MapContainer;

  @NonNull
  public final TextView spaces2MapCover;

  @NonNull
  public final ConstraintLayout spaces2MapFragment;

  @NonNull
  public final Spaces2MapResourceStatusBinding spaces2MapResourceStatus;

  /**
   * Holds the ViewStub itself. Once inflated, a stub removes itself from the hierarchy, so this
   * field keeps pointing at the detached stub and not at the inflated content.
   */
  @NonNull
  public final ViewStub spaces2MapSlideContainer;

  private Spaces2MapFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout loaderContainer,
      @NonNull Spaces2BuildFloorHeaderBinding spaces2BuildFloorHeader,
      @NonNull FrameLayout spaces2MapContainer, @NonNull TextView spaces2MapCover,
      @NonNull ConstraintLayout spaces2MapFragment,
      @NonNull Spaces2MapResourceStatusBinding spaces2MapResourceStatus,
      @NonNull ViewStub spaces2MapSlideContainer) {
    this.rootView = rootView;
    this.loaderContainer = loaderContainer;
    this.spaces2BuildFloorHeader = spaces2BuildFloorHeader;
    this.spaces2MapContainer = spaces2MapContainer;
    this.spaces2MapCover = spaces2MapCover;
    this.spaces2MapFragment = spaces2MapFragment;
    this.spaces2MapResourceStatus = spaces2MapResourceStatus;
    this.spaces2MapSlideContainer = spaces2MapSlideContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spaces2_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2MapFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loader_container;
      FrameLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      // Found as a plain View because it is the root of a sub-layout; its own binding class then
      // resolves that layout's children.
      id = R.id.spaces2_build_floor_header;
      View spaces2BuildFloorHeader = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BuildFloorHeader == null) {
        break missingId;
      }
      Spaces2BuildFloorHeaderBinding binding_spaces2BuildFloorHeader = Spaces2BuildFloorHeaderBinding.bind(spaces2BuildFloorHeader);

      id = R.id.spaces2_map_container;
      FrameLayout spaces2MapContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2MapContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_map_cover;
      TextView spaces2MapCover = ViewBindings.findChildViewById(rootView, id);
      if (spaces2MapCover == null) {
        break missingId;
      }

      // The root itself fills this field, so it is cast rather than looked up, and no id is set
      // because nothing can be missing.
      ConstraintLayout spaces2MapFragment = (ConstraintLayout) rootView;

      id = R.id.spaces2_map_resource_status;
      View spaces2MapResourceStatus = ViewBindings.findChildViewById(rootView, id);
      if (spaces2MapResourceStatus == null) {
        break missingId;
      }
      Spaces2MapResourceStatusBinding binding_spaces2MapResourceStatus = Spaces2MapResourceStatusBinding.bind(spaces2MapResourceStatus);

      id = R.id.spaces2_map_slide_container;
      ViewStub spaces2MapSlideContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2MapSlideContainer == null) {
        break missingId;
      }

      return new Spaces2MapFragmentBinding((ConstraintLayout) rootView, loaderContainer,
          binding_spaces2BuildFloorHeader, spaces2MapContainer, spaces2MapCover, spaces2MapFragment,
          binding_spaces2MapResourceStatus, spaces2MapSlideContainer);
    }
    // If a nested bind throws first, this line is never reached. Otherwise id names the first
    // failed lookup in this method's order; for example, it is loader_container when every lookup
    // would fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
