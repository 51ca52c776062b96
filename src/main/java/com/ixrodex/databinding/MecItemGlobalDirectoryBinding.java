/*
 * Binds the mec_item_global_directory layout. inflate builds it, and bind casts the root to
 * LinearLayout, then looks up four required children in a fixed order. The binding is built only
 * when all are present; otherwise bind throws with the name of the first missing id.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class MecItemGlobalDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and getRoot(), the layout's outer view.
   */
  @NonNull
  public final LinearLayout mecItemGlobalDirectory;

  @NonNull
  public final ImageView mecItemGlobalDirectoryIconEnd;

  @NonNull
  public final ImageView mecIvIcon;

  @NonNull
  public final TextView mecName;

  @NonNull
  public final TextView mecTitle;

  private MecItemGlobalDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mecItemGlobalDirectory,
      @NonNull ImageView mecItemGlobalDirectoryIconEnd, @NonNull ImageView mecIvIcon,
      @NonNull TextView mecName, @NonNull TextView mecTitle) {
    this.rootView = rootView;
    this.mecItemGlobalDirectory = mecItemGlobalDirectory;
    this.mecItemGlobalDirectoryIconEnd = mecItemGlobalDirectoryIconEnd;
    this.mecIvIcon = mecIvIcon;
    this.mecName = mecName;
    this.mecTitle = mecTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to build the root's LayoutParams from, so the caller
   * attaches getRoot() itself.
   */
  @NonNull
  public static MecItemGlobalDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MecItemGlobalDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mec_item_global_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MecItemGlobalDirectoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any id is set, so a wrong root type ends in ClassCastException, not
      // in the missing-view message.
      LinearLayout mecItemGlobalDirectory = (LinearLayout) rootView;

      id = R.id.mec_item_global_directory_icon_end;
      // Looks in the views under the root. If the view with this id is not an ImageView, the
      // assignment throws ClassCastException rather than breaking out.
      ImageView mecItemGlobalDirectoryIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (mecItemGlobalDirectoryIconEnd == null) {
        break missingId;
      }

      id = R.id.mec_iv_icon;
      ImageView mecIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (mecIvIcon == null) {
        break missingId;
      }

      id = R.id.mec_name;
      TextView mecName = ViewBindings.findChildViewById(rootView, id);
      if (mecName == null) {
        break missingId;
      }

      // This is the last check: if the other three are found but mec_title is not, id holds
      // R.id.mec_title and the message names it.
      id = R.id.mec_title;
      TextView mecTitle = ViewBindings.findChildViewById(rootView, id);
      if (mecTitle == null) {
        break missingId;
      }

      return new MecItemGlobalDirectoryBinding((LinearLayout) rootView, mecItemGlobalDirectory,
          mecItemGlobalDirectoryIconEnd, mecIvIcon, mecName, mecTitle);
    }
    // Only a break reaches here, so id is always set, and the message adds the full resource name
    // of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
