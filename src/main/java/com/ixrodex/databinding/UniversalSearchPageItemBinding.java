/*
 * Inflates the universal_search_page_item layout and binds a content ConstraintLayout, an
 * ImageView and a TextView under a LinearLayout root. Each inflate overload ends in bind. bind
 * looks up the three ids in a fixed order and throws a NullPointerException naming the first one
 * it cannot find.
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

public final class UniversalSearchPageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout universalSearchItemContent;

  @NonNull
  public final ImageView universalSearchPageImage;

  @NonNull
  public final TextView universalSearchPageTitle;

  private UniversalSearchPageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout universalSearchItemContent,
      @NonNull ImageView universalSearchPageImage, @NonNull TextView universalSearchPageTitle) {
    this.rootView = rootView;
    this.universalSearchItemContent = universalSearchItemContent;
    this.universalSearchPageImage = universalSearchPageImage;
    this.universalSearchPageTitle = universalSearchPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalSearchPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller gets a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, which bind needs, whether
    // or not the root is attached below.
    View root = inflater.inflate(R.layout.universal_search_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchPageItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Storing each id before its lookup lets a break report exactly which view was absent. For
    // example, if only the title is absent, the message names universal_search_page_title.
    missingId: {
      id = R.id.universal_search_item_content;
      ConstraintLayout universalSearchItemContent = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchItemContent == null) {
        break missingId;
      }

      id = R.id.universal_search_page_image;
      ImageView universalSearchPageImage = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchPageImage == null) {
        break missingId;
      }

      id = R.id.universal_search_page_title;
      TextView universalSearchPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchPageTitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast.
      return new UniversalSearchPageItemBinding((LinearLayout) rootView, universalSearchItemContent,
          universalSearchPageImage, universalSearchPageTitle);
    }
    // This point is reached only after a null lookup, and id is the one that lookup used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
