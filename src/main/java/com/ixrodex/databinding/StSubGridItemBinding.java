/*
 * Binds a grid-cell layout: a LinearLayoutCompat root with a required ImageView and a name
 * TextView. The static inflate overloads feed the new tree to bind, which looks up the image, then
 * the name, and either builds the binding or throws for the first view not found.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class StSubGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView stGridImage;

  @NonNull
  public final TextView stGridName;

  private StSubGridItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView stGridImage, @NonNull TextView stGridName) {
    this.rootView = rootView;
    this.stGridImage = stGridImage;
    this.stGridName = stGridName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StSubGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StSubGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false, so the view is only added by the branch below; a true flag with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.st_sub_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StSubGridItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.st_grid_image;
      ImageView stGridImage = ViewBindings.findChildViewById(rootView, id);
      if (stGridImage == null) {
        break missingId;
      }

      // Looked up only after st_grid_image was found, so a cell missing both views reports
      // st_grid_image.
      id = R.id.st_grid_name;
      TextView stGridName = ViewBindings.findChildViewById(rootView, id);
      if (stGridName == null) {
        break missingId;
      }

      // Both children are non-null here; the root cast alone can still fail, with
      // ClassCastException for a root of another type.
      return new StSubGridItemBinding((LinearLayoutCompat) rootView, stGridImage, stGridName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
