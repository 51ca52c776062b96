/*
 * Wraps the events fragment layout, mec2_events_fragment, whose root is a ConstraintLayout, and
 * exposes its RecyclerView as mec2EventMainRecyclerview. inflate builds the view tree and calls
 * bind. bind finds the RecyclerView and returns the holder, or throws NullPointerException with
 * the id's resource name when the view is absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2EventsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mec2EventMainRecyclerview;

  private Mec2EventsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mec2EventMainRecyclerview) {
    this.rootView = rootView;
    this.mec2EventMainRecyclerview = mec2EventMainRecyclerview;
  }

  /**
   * The return type is ConstraintLayout rather than View, matching the cast in bind, so callers
   * can apply constraint-specific calls directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2EventsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2EventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent instead of the new root.
    // Inflation therefore keeps it false and attaches separately, so bind receives the
    // ConstraintLayout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.mec2_events_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2EventsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mec2_event_main_recyclerview;
      RecyclerView mec2EventMainRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mec2EventMainRecyclerview == null) {
        break missingId;
      }

      return new Mec2EventsFragmentBinding((ConstraintLayout) rootView, mec2EventMainRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
