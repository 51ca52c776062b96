/*
 * Exposes the views inflated from R.layout.mec2_communities_fragment as typed fields: the
 * ConstraintLayout root and one RecyclerView. Both inflate overloads inflate the layout and pass
 * its root to bind. bind finds the RecyclerView by id and returns the binding, or throws if the
 * view is absent.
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

public final class Mec2CommunitiesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mec2CommunitiesMainRecyclerview;

  private Mec2CommunitiesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mec2CommunitiesMainRecyclerview) {
    this.rootView = rootView;
    this.mec2CommunitiesMainRecyclerview = mec2CommunitiesMainRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2CommunitiesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2CommunitiesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for root from parent without
    // adding it. The explicit addView then attaches root only when asked, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mec2_communities_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2CommunitiesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so when the break runs it still holds the id that was not
    // found, and the code after the block uses it in the message.
    missingId: {
      id = R.id.mec2_communities_main_recyclerview;
      RecyclerView mec2CommunitiesMainRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mec2CommunitiesMainRecyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new Mec2CommunitiesFragmentBinding((ConstraintLayout) rootView,
          mec2CommunitiesMainRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
