/*
 * Wraps the mec_item_search_catalogue layout, whose RelativeLayout root holds one required
 * TextView, in an object with typed fields. inflate creates the view tree and passes its root to
 * bind, and bind can also be called directly on a tree inflated elsewhere.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class MecItemSearchCatalogueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mecItemSearchCatalogue;

  @NonNull
  public final TextView searchCatalogue;

  private MecItemSearchCatalogueBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mecItemSearchCatalogue, @NonNull TextView searchCatalogue) {
    this.rootView = rootView;
    this.mecItemSearchCatalogue = mecItemSearchCatalogue;
    this.searchCatalogue = searchCatalogue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MecItemSearchCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MecItemSearchCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; attaching is
    // done afterwards by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mec_item_search_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MecItemSearchCatalogueBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before the missing-view check runs; this field and rootView end up as the
    // same object.
    RelativeLayout mecItemSearchCatalogue = (RelativeLayout) rootView;

    int id;
    // Breaking out of this block leaves id set to R.id.search_catalogue, which the code after it
    // turns into a resource name for the NullPointerException message.
    missingId: {
      id = R.id.search_catalogue;
      TextView searchCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (searchCatalogue == null) {
        break missingId;
      }

      return new MecItemSearchCatalogueBinding((RelativeLayout) rootView, mecItemSearchCatalogue,
          searchCatalogue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
