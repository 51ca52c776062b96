/*
 * Binds the universal_search_coveo_item layout, whose LinearLayout root holds a content
 * ConstraintLayout with an image, a time text and a title text. inflate builds the view tree and
 * passes its root to bind. bind looks up four ids in order: image, time, title, content. It
 * returns a binding only when all four are present and otherwise throws a NullPointerException
 * carrying the resource name of the first missing one.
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

public final class UniversalSearchCoveoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView universalSearchCoveoImage;

  @NonNull
  public final TextView universalSearchCoveoTime;

  @NonNull
  public final TextView universalSearchCoveoTitle;

  /**
   * This uses the same R.id.universal_search_item_content as the amenities item. Each binding
   * searches only its own root, so the shared id does not cross between layouts.
   */
  @NonNull
  public final ConstraintLayout universalSearchItemContent;

  private UniversalSearchCoveoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView universalSearchCoveoImage, @NonNull TextView universalSearchCoveoTime,
      @NonNull TextView universalSearchCoveoTitle,
      @NonNull ConstraintLayout universalSearchItemContent) {
    this.rootView = rootView;
    this.universalSearchCoveoImage = universalSearchCoveoImage;
    this.universalSearchCoveoTime = universalSearchCoveoTime;
    this.universalSearchCoveoTitle = universalSearchCoveoTitle;
    this.universalSearchItemContent = universalSearchItemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalSearchCoveoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument-free form passes a null parent and false, so the item comes back detached
    // and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchCoveoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and makes it return the item's
    // root. The attachToParent branch below does the attaching, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.universal_search_coveo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchCoveoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block acts as a single exit for failure. Every null result breaks out with id
    // still set to the id that was just searched.
    missingId: {
      id = R.id.universal_search_coveo_image;
      ImageView universalSearchCoveoImage = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchCoveoImage == null) {
        break missingId;
      }

      id = R.id.universal_search_coveo_time;
      TextView universalSearchCoveoTime = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchCoveoTime == null) {
        break missingId;
      }

      id = R.id.universal_search_coveo_title;
      TextView universalSearchCoveoTitle = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchCoveoTitle == null) {
        break missingId;
      }

      id = R.id.universal_search_item_content;
      ConstraintLayout universalSearchItemContent = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchItemContent == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned views. The unchecked cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new UniversalSearchCoveoItemBinding((LinearLayout) rootView, universalSearchCoveoImage,
          universalSearchCoveoTime, universalSearchCoveoTitle, universalSearchItemContent);
    }
    // The int id is turned into its resource name so the error identifies the view by the name
    // used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
