/*
 * Wraps the tech_cafe_selection_fragment layout in an object whose public fields give typed access
 * to its heading, list area, refresh container, empty-state text and next button. The inflate
 * overloads build the view tree from the layout resource and pass its root to bind. bind can also
 * be called on a root that was inflated somewhere else. bind resolves the required ids in a fixed
 * order and either returns a fully populated binding or throws an error that names the first
 * absent view.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TechCafeSelectionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView campusSelectionHeading;

  /**
   * This field is not a child view: bind assigns the root itself here, so it and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final Group techCafeHeadingGroup;

  @NonNull
  public final CButton techCafeNextBtn;

  @NonNull
  public final TextView techCafeNoDataText;

  @NonNull
  public final SmartRefreshLayout techCafeRefreshListLayout;

  @NonNull
  public final LinearLayout techCafeSelectionListLayout;

  private TechCafeSelectionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView campusSelectionHeading, @NonNull ConstraintLayout linearLayout,
      @NonNull Group techCafeHeadingGroup, @NonNull CButton techCafeNextBtn,
      @NonNull TextView techCafeNoDataText, @NonNull SmartRefreshLayout techCafeRefreshListLayout,
      @NonNull LinearLayout techCafeSelectionListLayout) {
    this.rootView = rootView;
    this.campusSelectionHeading = campusSelectionHeading;
    this.linearLayout = linearLayout;
    this.techCafeHeadingGroup = techCafeHeadingGroup;
    this.techCafeNextBtn = techCafeNextBtn;
    this.techCafeNoDataText = techCafeNoDataText;
    this.techCafeRefreshListLayout = techCafeRefreshListLayout;
    this.techCafeSelectionListLayout = techCafeSelectionListLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechCafeSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to build params from.
    // Use the three-argument form when the view will go into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechCafeSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this call returns the fragment layout's root even when
    // parent is given. When parent is non-null, the root still gets layout params generated by it.
    View root = inflater.inflate(R.layout.tech_cafe_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechCafeSelectionFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned just before each lookup. After any break it holds the id that failed, and
    // that id is what the code below the block reports.
    missingId: {
      id = R.id.campus_selection_heading;
      TextView campusSelectionHeading = ViewBindings.findChildViewById(rootView, id);
      if (campusSelectionHeading == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because ViewBindings.findChildViewById only
      // searches below rootView. A root of another type throws ClassCastException before the
      // remaining ids are checked.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.tech_cafe_heading_group;
      // A ConstraintLayout Group is found like any other view. It must exist in the layout even
      // though it only drives the visibility of the views it references.
      Group techCafeHeadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (techCafeHeadingGroup == null) {
        break missingId;
      }

      id = R.id.tech_cafe_next_btn;
      CButton techCafeNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (techCafeNextBtn == null) {
        break missingId;
      }

      id = R.id.tech_cafe_no_data_text;
      TextView techCafeNoDataText = ViewBindings.findChildViewById(rootView, id);
      if (techCafeNoDataText == null) {
        break missingId;
      }

      id = R.id.tech_cafe_refresh_list_layout;
      SmartRefreshLayout techCafeRefreshListLayout = ViewBindings.findChildViewById(rootView, id);
      if (techCafeRefreshListLayout == null) {
        break missingId;
      }

      id = R.id.tech_cafe_selection_list_layout;
      LinearLayout techCafeSelectionListLayout = ViewBindings.findChildViewById(rootView, id);
      if (techCafeSelectionListLayout == null) {
        break missingId;
      }

      // This line is reached only when every lookup above returned a view. Both the cast root and
      // linearLayout are passed in, and they are the same object.
      return new TechCafeSelectionFragmentBinding((ConstraintLayout) rootView,
          campusSelectionHeading, linearLayout, techCafeHeadingGroup, techCafeNextBtn,
          techCafeNoDataText, techCafeRefreshListLayout, techCafeSelectionListLayout);
    }
    // getResourceName gives the name in package:type/entry form, such as
    // "com.ixrodex:id/tech_cafe_next_btn", so the error names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
