/*
 * Holds the views of the recycleview layout: a LinearLayout root with a MultiSwipeRefreshLayout, a
 * CTextView and a RecyclerView beneath it, each found by ID. inflate creates the layout detached,
 * attaches it itself when asked, and delegates to bind. bind returns the binding only when all
 * three views are present.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pellara.widget.CTextView;

import com.v6.widget.MultiSwipeRefreshLayout;
import com.cyrozo.ixrodex.R;

public final class RecycleviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiSwipeRefreshLayout SwipeRefreshLayout;

  @NonNull
  public final CTextView name;

  @NonNull
  public final RecyclerView recylerView;

  private RecycleviewBinding(@NonNull LinearLayout rootView,
      @NonNull MultiSwipeRefreshLayout SwipeRefreshLayout, @NonNull CTextView name,
      @NonNull RecyclerView recylerView) {
    this.rootView = rootView;
    this.SwipeRefreshLayout = SwipeRefreshLayout;
    this.name = name;
    this.recylerView = recylerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root that bind needs; attaching happens
    // through addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Checked in the order refresh layout, name, list; the first absent one is reported.
    missingId: {
      id = R.id.SwipeRefreshLayout;
      MultiSwipeRefreshLayout SwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (SwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.name;
      CTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recylerView;
      RecyclerView recylerView = ViewBindings.findChildViewById(rootView, id);
      if (recylerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new RecycleviewBinding((LinearLayout) rootView, SwipeRefreshLayout, name, recylerView);
    }
    // Reports the resource name rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
