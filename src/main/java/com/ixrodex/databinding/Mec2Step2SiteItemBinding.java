/*
 * Wraps the mec2_step2_site_item layout, whose LinearLayoutCompat root holds a drag-handle image,
 * a checkbox and a name text. Callers either inflate it, optionally into a parent, or pass an
 * existing view to bind, which resolves the three children in order and throws on the first one
 * absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2Step2SiteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView mec2SiteBtnDrag;

  @NonNull
  public final CheckBox mec2SiteCheckBox;

  @NonNull
  public final TextView mec2SiteName;

  private Mec2Step2SiteItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView mec2SiteBtnDrag, @NonNull CheckBox mec2SiteCheckBox,
      @NonNull TextView mec2SiteName) {
    this.rootView = rootView;
    this.mec2SiteBtnDrag = mec2SiteBtnDrag;
    this.mec2SiteCheckBox = mec2SiteCheckBox;
    this.mec2SiteName = mec2SiteName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2Step2SiteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the inflated root have no parent to resolve
    // against, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2Step2SiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mec2_step2_site_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2Step2SiteItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mec2_site_btn_drag;
      ImageView mec2SiteBtnDrag = ViewBindings.findChildViewById(rootView, id);
      if (mec2SiteBtnDrag == null) {
        break missingId;
      }

      id = R.id.mec2_site_checkBox;
      CheckBox mec2SiteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mec2SiteCheckBox == null) {
        break missingId;
      }

      id = R.id.mec2_site_name;
      TextView mec2SiteName = ViewBindings.findChildViewById(rootView, id);
      if (mec2SiteName == null) {
        break missingId;
      }

      // The cast runs only after all three children were found. A root that is not a
      // LinearLayoutCompat then fails with ClassCastException rather than the missing-id
      // exception.
      return new Mec2Step2SiteItemBinding((LinearLayoutCompat) rootView, mec2SiteBtnDrag,
          mec2SiteCheckBox, mec2SiteName);
    }
    // getResourceName gives the full package:type/entry name of the last id tried. It throws
    // Resources.NotFoundException if that id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
