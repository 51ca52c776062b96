/*
 * Wraps the spaces2_dropdown_timer layout, a FrameLayout with a single RecyclerView, in a binding
 * object. inflate builds the layout and passes its root to bind. bind looks up the one
 * RecyclerView, throws a NullPointerException naming its ID if it is missing, and otherwise
 * returns a binding whose getRoot is the FrameLayout.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Spaces2DropdownTimerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView infWidgetDropdownSelectorContainer;

  private Spaces2DropdownTimerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView infWidgetDropdownSelectorContainer) {
    this.rootView = rootView;
    this.infWidgetDropdownSelectorContainer = infWidgetDropdownSelectorContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2DropdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2DropdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout itself is returned; parent must be non-null if
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.spaces2_dropdown_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2DropdownTimerBinding bind(@NonNull View rootView) {
    // With only one view to find, there is no labeled block; a failed lookup throws right away,
    // naming that single ID.
    int id = R.id.inf_widget_dropdown_selector_container;
    RecyclerView infWidgetDropdownSelectorContainer = ViewBindings.findChildViewById(rootView, id);
    if (infWidgetDropdownSelectorContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires the layout root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new Spaces2DropdownTimerBinding((FrameLayout) rootView,
        infWidgetDropdownSelectorContainer);
  }
}
