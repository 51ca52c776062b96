/*
 * Wraps the mec2_item_content_type layout, a FrameLayout holding one AppCompatTextView, in a
 * binding with a final reference to that text view. inflate builds the tree and defers to bind,
 * which checks that the text view exists before constructing the object.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2ItemContentTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView itemContentType;

  private Mec2ItemContentTypeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView itemContentType) {
    this.rootView = rootView;
    this.itemContentType = itemContentType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2ItemContentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached, and the root element's own layout attributes are
    // not turned into layout params. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2ItemContentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mec2_item_content_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2ItemContentTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_content_type;
      // With a single child there is only one way to fail. If item_content_type is absent, id
      // still holds it and the error names it.
      AppCompatTextView itemContentType = ViewBindings.findChildViewById(rootView, id);
      if (itemContentType == null) {
        break missingId;
      }

      return new Mec2ItemContentTypeBinding((FrameLayout) rootView, itemContentType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
