/*
 * Binds the spaces2_map_busy_dialog layout, whose root is a CardView holding a close icon, a
 * description, an image and a title, to four typed fields. Callers either inflate it or pass an
 * existing view to bind. Either way, bind looks up the four children in a fixed order and builds
 * the binding only when every one is present. A missing child aborts with a NullPointerException
 * naming it, so a partly bound dialog is never returned.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2MapBusyDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The close control is typed as SVGImageColorView, unlike spaces2MapBusyDialogIcon, which is a
   * plain ImageView.
   */
  @NonNull
  public final SVGImageColorView spaces2MapBusyDialogClose;

  @NonNull
  public final TextView spaces2MapBusyDialogDesc;

  @NonNull
  public final ImageView spaces2MapBusyDialogIcon;

  @NonNull
  public final TextView spaces2MapBusyDialogTitle;

  private Spaces2MapBusyDialogBinding(@NonNull CardView rootView,
      @NonNull SVGImageColorView spaces2MapBusyDialogClose,
      @NonNull TextView spaces2MapBusyDialogDesc, @NonNull ImageView spaces2MapBusyDialogIcon,
      @NonNull TextView spaces2MapBusyDialogTitle) {
    this.rootView = rootView;
    this.spaces2MapBusyDialogClose = spaces2MapBusyDialogClose;
    this.spaces2MapBusyDialogDesc = spaces2MapBusyDialogDesc;
    this.spaces2MapBusyDialogIcon = spaces2MapBusyDialogIcon;
    this.spaces2MapBusyDialogTitle = spaces2MapBusyDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2MapBusyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2MapBusyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spaces2_map_busy_dialog, parent, false);
    // If attachToParent is true and the parent is null, this calls addView on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2MapBusyDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Checks run close, desc, icon, title. The break leaves id on the first failure, so if desc
    // and title are both missing, only desc is named.
    missingId: {
      id = R.id.spaces2_map_busy_dialog_close;
      SVGImageColorView spaces2MapBusyDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (spaces2MapBusyDialogClose == null) {
        break missingId;
      }

      id = R.id.spaces2_map_busy_dialog_desc;
      TextView spaces2MapBusyDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (spaces2MapBusyDialogDesc == null) {
        break missingId;
      }

      id = R.id.spaces2_map_busy_dialog_icon;
      ImageView spaces2MapBusyDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2MapBusyDialogIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_map_busy_dialog_title;
      TextView spaces2MapBusyDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaces2MapBusyDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView, matching getRoot's return type; any other
      // root class throws ClassCastException.
      return new Spaces2MapBusyDialogBinding((CardView) rootView, spaces2MapBusyDialogClose,
          spaces2MapBusyDialogDesc, spaces2MapBusyDialogIcon, spaces2MapBusyDialogTitle);
    }
    // getResourceName gives the full package:type/entry form of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
