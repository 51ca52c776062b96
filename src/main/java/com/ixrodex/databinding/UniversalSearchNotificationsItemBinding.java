/*
 * Inflates the universal_search_notifications_item layout and binds a content ConstraintLayout, an
 * ImageView and a TextView under a LinearLayout root. inflate delegates to bind, which returns an
 * object only when all three ids are found. Otherwise it throws a NullPointerException naming the
 * first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class UniversalSearchNotificationsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout universalSearchItemContent;

  @NonNull
  public final ImageView universalSearchNotificationsImage;

  @NonNull
  public final TextView universalSearchNotificationsTitle;

  /**
   * This is private and reached only from bind, so all three view fields are non-null once an
   * instance exists.
   */
  private UniversalSearchNotificationsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout universalSearchItemContent,
      @NonNull ImageView universalSearchNotificationsImage,
      @NonNull TextView universalSearchNotificationsTitle) {
    this.rootView = rootView;
    this.universalSearchItemContent = universalSearchItemContent;
    this.universalSearchNotificationsImage = universalSearchNotificationsImage;
    this.universalSearchNotificationsTitle = universalSearchNotificationsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalSearchNotificationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchNotificationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachToRoot false makes inflate return the
    // item root. If attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.universal_search_notifications_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchNotificationsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null. With both image and title absent, the reported name is
    // universal_search_notifications_image.
    missingId: {
      id = R.id.universal_search_item_content;
      ConstraintLayout universalSearchItemContent = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchItemContent == null) {
        break missingId;
      }

      id = R.id.universal_search_notifications_image;
      ImageView universalSearchNotificationsImage = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchNotificationsImage == null) {
        break missingId;
      }

      id = R.id.universal_search_notifications_title;
      TextView universalSearchNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchNotificationsTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any
      // instance exists.
      return new UniversalSearchNotificationsItemBinding((LinearLayout) rootView,
          universalSearchItemContent, universalSearchNotificationsImage,
          universalSearchNotificationsTitle);
    }
    // id holds the lookup that failed and is converted to a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
