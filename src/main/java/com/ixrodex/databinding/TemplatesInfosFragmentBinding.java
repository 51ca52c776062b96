/*
 * Binds the templates_infos_fragment layout, a FrameLayout holding a bottom image, an included
 * header and a NestedRecyclerView list. inflate builds the tree from the layout and passes its
 * root to bind. bind looks up each id and wraps the header view in its own
 * TemplatesDefaultHeaderBinding. It returns the complete binding or throws on the first id it
 * cannot find.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.NestedRecyclerView;

public final class TemplatesInfosFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView templatesInfosBottomImage;

  @NonNull
  public final FrameLayout templatesInfosFragment;

  /**
   * This field holds a binding, not a view. The included header's children are reached through
   * that binding's own fields.
   */
  @NonNull
  public final TemplatesDefaultHeaderBinding templatesInfosHeader;

  @NonNull
  public final NestedRecyclerView templatesInfosList;

  private TemplatesInfosFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView templatesInfosBottomImage, @NonNull FrameLayout templatesInfosFragment,
      @NonNull TemplatesDefaultHeaderBinding templatesInfosHeader,
      @NonNull NestedRecyclerView templatesInfosList) {
    this.rootView = rootView;
    this.templatesInfosBottomImage = templatesInfosBottomImage;
    this.templatesInfosFragment = templatesInfosFragment;
    this.templatesInfosHeader = templatesInfosHeader;
    this.templatesInfosList = templatesInfosList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatesInfosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplatesInfosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns this layout's FrameLayout root.
    // parent, when non-null, only supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.templates_infos_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatesInfosFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.templates_infos_bottom_image;
      ImageView templatesInfosBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (templatesInfosBottomImage == null) {
        break missingId;
      }

      // The root itself serves as this field, taken by cast because findChildViewById never
      // matches rootView. A root that is not a FrameLayout throws ClassCastException.
      FrameLayout templatesInfosFragment = (FrameLayout) rootView;

      id = R.id.templates_infos_header;
      // The header is fetched as a plain View, because its children belong to the included layout.
      // Here only its presence is checked.
      View templatesInfosHeader = ViewBindings.findChildViewById(rootView, id);
      if (templatesInfosHeader == null) {
        break missingId;
      }
      // The found header is handed to TemplatesDefaultHeaderBinding.bind. Anything that call
      // throws propagates unchanged, because it does not go through the break path and the error
      // below.
      TemplatesDefaultHeaderBinding binding_templatesInfosHeader = TemplatesDefaultHeaderBinding.bind(templatesInfosHeader);

      id = R.id.templates_infos_list;
      NestedRecyclerView templatesInfosList = ViewBindings.findChildViewById(rootView, id);
      if (templatesInfosList == null) {
        break missingId;
      }

      // The root is passed both as rootView and as templatesInfosFragment, so getRoot and that
      // field return the same FrameLayout.
      return new TemplatesInfosFragmentBinding((FrameLayout) rootView, templatesInfosBottomImage,
          templatesInfosFragment, binding_templatesInfosHeader, templatesInfosList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
