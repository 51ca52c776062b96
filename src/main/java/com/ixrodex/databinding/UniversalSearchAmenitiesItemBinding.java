/*
 * Binds the universal_search_amenities_item layout: a LinearLayout root containing a
 * ConstraintLayout content area with an image and a title. inflate creates the view tree from the
 * layout resource and passes its root to bind. bind resolves the three ids in order and returns a
 * binding holding them, or throws a NullPointerException naming the first id it could not find.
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

public final class UniversalSearchAmenitiesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView universalSearchAmenitiesImage;

  @NonNull
  public final TextView universalSearchAmenitiesTitle;

  /**
   * This view is found by id, not cast from the root, so it must be a descendant of the
   * LinearLayout root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout universalSearchItemContent;

  private UniversalSearchAmenitiesItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView universalSearchAmenitiesImage,
      @NonNull TextView universalSearchAmenitiesTitle,
      @NonNull ConstraintLayout universalSearchItemContent) {
    this.rootView = rootView;
    this.universalSearchAmenitiesImage = universalSearchAmenitiesImage;
    this.universalSearchAmenitiesTitle = universalSearchAmenitiesTitle;
    this.universalSearchItemContent = universalSearchItemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalSearchAmenitiesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without parent layout params and unattached. The
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchAmenitiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the returned view is the item's own root. When attachToParent is
    // true, it is added to parent by the explicit call below, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.universal_search_amenities_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchAmenitiesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is updated to the view about to be searched. A break therefore leaves
    // id set to the first missing view, in the order image, title, content.
    missingId: {
      id = R.id.universal_search_amenities_image;
      ImageView universalSearchAmenitiesImage = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchAmenitiesImage == null) {
        break missingId;
      }

      id = R.id.universal_search_amenities_title;
      TextView universalSearchAmenitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchAmenitiesTitle == null) {
        break missingId;
      }

      id = R.id.universal_search_item_content;
      ConstraintLayout universalSearchItemContent = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchItemContent == null) {
        break missingId;
      }

      // The root is cast unchecked to LinearLayout. A layout with another top element throws
      // ClassCastException here, after all three lookups have already succeeded.
      return new UniversalSearchAmenitiesItemBinding((LinearLayout) rootView,
          universalSearchAmenitiesImage, universalSearchAmenitiesTitle, universalSearchItemContent);
    }
    // The resource name, for example "com.ixrodex:id/universal_search_amenities_title", is easier to
    // trace than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
