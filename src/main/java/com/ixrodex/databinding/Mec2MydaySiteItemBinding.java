/*
 * Binds the my-day site item layout. inflate builds the view tree and passes its root to bind,
 * which fetches four required children by ID and stores them, with the ConstraintLayout root, in
 * final fields. The lookups run in declaration order and end at the first missing view with a
 * NullPointerException that carries the view's resource name.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.ImageLoader;
import com.melvetix.widget.SVGImageColorView;

public final class Mec2MydaySiteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGImageColorView mec2IcMore;

  @NonNull
  public final ImageView mec2MydaySiteHomeCampus;

  @NonNull
  public final ImageLoader mec2MydaySiteImage;

  @NonNull
  public final TextView mec2MydaySiteTitle;

  private Mec2MydaySiteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGImageColorView mec2IcMore, @NonNull ImageView mec2MydaySiteHomeCampus,
      @NonNull ImageLoader mec2MydaySiteImage, @NonNull TextView mec2MydaySiteTitle) {
    this.rootView = rootView;
    this.mec2IcMore = mec2IcMore;
    this.mec2MydaySiteHomeCampus = mec2MydaySiteHomeCampus;
    this.mec2MydaySiteImage = mec2MydaySiteImage;
    this.mec2MydaySiteTitle = mec2MydaySiteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2MydaySiteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2MydaySiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params. The
    // separate addView then attaches it only when requested, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.mec2_myday_site_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2MydaySiteItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported. For example, with the more icon
      // present and the home-campus image absent, the break happens with id set to
      // R.id.mec2_myday_site_home_campus, and the later two lookups never run.
      id = R.id.mec2_ic_more;
      SVGImageColorView mec2IcMore = ViewBindings.findChildViewById(rootView, id);
      if (mec2IcMore == null) {
        break missingId;
      }

      id = R.id.mec2_myday_site_home_campus;
      ImageView mec2MydaySiteHomeCampus = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydaySiteHomeCampus == null) {
        break missingId;
      }

      id = R.id.mec2_myday_site_image;
      // The result is assigned to the ImageLoader type declared for this field, so a view with
      // this ID of another class throws ClassCastException.
      ImageLoader mec2MydaySiteImage = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydaySiteImage == null) {
        break missingId;
      }

      id = R.id.mec2_myday_site_title;
      TextView mec2MydaySiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (mec2MydaySiteTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout fails
      // here after all four children were found.
      return new Mec2MydaySiteItemBinding((ConstraintLayout) rootView, mec2IcMore,
          mec2MydaySiteHomeCampus, mec2MydaySiteImage, mec2MydaySiteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
