/*
 * Holds the CTextView and RecyclerView of the recycleview_norefresh layout under its LinearLayout
 * root, with no refresh container. inflate inflates detached and attaches by hand if asked. bind
 * then looks both views up by ID and throws NullPointerException naming the first absent one.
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

import com.cyrozo.ixrodex.R;

public final class RecycleviewNorefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CTextView name;

  @NonNull
  public final RecyclerView recylerView;

  private RecycleviewNorefreshBinding(@NonNull LinearLayout rootView, @NonNull CTextView name,
      @NonNull RecyclerView recylerView) {
    this.rootView = rootView;
    this.name = name;
    this.recylerView = recylerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleviewNorefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleviewNorefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root for bind; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recycleview_norefresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleviewNorefreshBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // name is checked before recylerView, so if both are absent the message names name's ID.
    missingId: {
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

      // The root cast requires a LinearLayout at the top of the layout.
      return new RecycleviewNorefreshBinding((LinearLayout) rootView, name, recylerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
