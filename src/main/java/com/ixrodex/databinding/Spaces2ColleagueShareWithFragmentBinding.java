/*
 * Holds typed references to the views of the spaces2_colleague_share_with_fragment layout so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree from
 * that layout and hand its root to bind. bind looks up fifteen child views by ID in a fixed order
 * and passes them, with the root, to the private constructor. An instance exists only if every
 * lookup succeeded, and each field is final and set once; if any view is absent, bind throws
 * instead of returning a partly filled binding.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class Spaces2ColleagueShareWithFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayoutCompat; bind casts the root to this type, so a layout whose top view is anything
   * else fails with ClassCastException even after all child lookups pass.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public view field is final and non-null by contract, because bind calls the constructor
   * only after the lookup for every ID has returned a view.
   */
  @NonNull
  public final ConstraintLayout spaces2ColleagueShareCover;

  @NonNull
  public final TextView spaces2ColleagueShareCoverDesc;

  @NonNull
  public final SVGImageColorView spaces2ColleagueShareCoverIc;

  @NonNull
  public final TextView spaces2ColleagueShareCoverTitle;

  @NonNull
  public final LinearLayout spaces2ColleagueShareWithAll;

  @NonNull
  public final CheckBox spaces2ColleagueShareWithAllCheckbox;

  @NonNull
  public final FrameLayout spaces2ColleagueShareWithAllCheckboxBg;

  @NonNull
  public final TextView spaces2ColleagueShareWithCount;

  @NonNull
  public final EditText spaces2ColleagueShareWithInput;

  @NonNull
  public final ImageView spaces2ColleagueShareWithInputClear;

  @NonNull
  public final LinearLayout spaces2ColleagueShareWithInputLayout;

  @NonNull
  public final View spaces2ColleagueShareWithInputLine;

  @NonNull
  public final View spaces2ColleagueShareWithInputLineBg;

  @NonNull
  public final RecyclerView spaces2ColleagueShareWithList;

  @NonNull
  public final SmartRefreshLayout spaces2ColleagueShareWithListRefresh;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null;
   * the parameter order must match the argument order in bind, since several parameters share a
   * type (TextView, LinearLayout, View) and a swap would still compile.
   */
  private Spaces2ColleagueShareWithFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout spaces2ColleagueShareCover,
      @NonNull TextView spaces2ColleagueShareCoverDesc,
      @NonNull SVGImageColorView spaces2ColleagueShareCoverIc,
      @NonNull TextView spaces2ColleagueShareCoverTitle,
      @NonNull LinearLayout spaces2ColleagueShareWithAll,
      @NonNull CheckBox spaces2ColleagueShareWithAllCheckbox,
      @NonNull FrameLayout spaces2ColleagueShareWithAllCheckboxBg,
      @NonNull TextView spaces2ColleagueShareWithCount,
      @NonNull EditText spaces2ColleagueShareWithInput,
      @NonNull ImageView spaces2ColleagueShareWithInputClear,
      @NonNull LinearLayout spaces2ColleagueShareWithInputLayout,
      @NonNull View spaces2ColleagueShareWithInputLine, @NonNull View spaces2ColleagueShareWithInputLineBg,
      @NonNull RecyclerView spaces2ColleagueShareWithList,
      @NonNull SmartRefreshLayout spaces2ColleagueShareWithListRefresh) {
    this.rootView = rootView;
    this.spaces2ColleagueShareCover = spaces2ColleagueShareCover;
    this.spaces2ColleagueShareCoverDesc = spaces2ColleagueShareCoverDesc;
    this.spaces2ColleagueShareCoverIc = spaces2ColleagueShareCoverIc;
    this.spaces2ColleagueShareCoverTitle = spaces2ColleagueShareCoverTitle;
    this.spaces2ColleagueShareWithAll = spaces2ColleagueShareWithAll;
    this.spaces2ColleagueShareWithAllCheckbox = spaces2ColleagueShareWithAllCheckbox;
    this.spaces2ColleagueShareWithAllCheckboxBg = spaces2ColleagueShareWithAllCheckboxBg;
    this.spaces2ColleagueShareWithCount = spaces2ColleagueShareWithCount;
    this.spaces2ColleagueShareWithInput = spaces2ColleagueShareWithInput;
    this.spaces2ColleagueShareWithInputClear = spaces2ColleagueShareWithInputClear;
    this.spaces2ColleagueShareWithInputLayout = spaces2ColleagueShareWithInputLayout;
    this.spaces2ColleagueShareWithInputLine = spaces2ColleagueShareWithInputLine;
    this.spaces2ColleagueShareWithInputLineBg = spaces2ColleagueShareWithInputLineBg;
    this.spaces2ColleagueShareWithList = spaces2ColleagueShareWithList;
    this.spaces2ColleagueShareWithListRefresh = spaces2ColleagueShareWithListRefresh;
  }

  /**
   * Returns the same root view that was passed to bind, typed so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueShareWithFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueShareWithFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own top view rather
    // than the parent; a given parent only supplies layout params here, and attaching is done in
    // the next step so bind never receives the parent.
    View root = inflater.inflate(R.layout.spaces2_colleague_share_with_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or this line throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueShareWithFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // The labeled block lets each failed lookup skip the constructor call with a single break,
    // landing on the error path below.
    missingId: {
      id = R.id.spaces2_colleague_share_cover;
      // findChildViewById searches the views below rootView, not rootView itself; if rootView is
      // not a ViewGroup, every lookup returns null and this first ID is the one reported.
      ConstraintLayout spaces2ColleagueShareCover = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareCover == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_cover_desc;
      TextView spaces2ColleagueShareCoverDesc = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareCoverDesc == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_cover_ic;
      // The found view is cast to the declared variable type through generic inference, so a view
      // with this ID that is not an SVGImageColorView throws ClassCastException rather than the
      // missing-view error.
      SVGImageColorView spaces2ColleagueShareCoverIc = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareCoverIc == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_cover_title;
      TextView spaces2ColleagueShareCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareCoverTitle == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_with_all;
      LinearLayout spaces2ColleagueShareWithAll = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareWithAll == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_with_all_checkbox;
      CheckBox spaces2ColleagueShareWithAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareWithAllCheckbox == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_with_all_checkbox_bg;
      FrameLayout spaces2ColleagueShareWithAllCheckboxBg = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareWithAllCheckboxBg == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_with_count;
      TextView spaces2ColleagueShareWithCount = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareWithCount == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_with_input;
      EditText spaces2ColleagueShareWithInput = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareWithInput == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_with_input_clear;
      ImageView spaces2ColleagueShareWithInputClear = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareWithInputClear == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_with_input_layout;
      LinearLayout spaces2ColleagueShareWithInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareWithInputLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_with_input_line;
      View spaces2ColleagueShareWithInputLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareWithInputLine == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_with_input_line_bg;
      View spaces2ColleagueShareWithInputLineBg = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareWithInputLineBg == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_with_list;
      RecyclerView spaces2ColleagueShareWithList = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareWithList == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_with_list_refresh;
      SmartRefreshLayout spaces2ColleagueShareWithListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareWithListRefresh == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new Spaces2ColleagueShareWithFragmentBinding((LinearLayoutCompat) rootView,
          spaces2ColleagueShareCover, spaces2ColleagueShareCoverDesc, spaces2ColleagueShareCoverIc,
          spaces2ColleagueShareCoverTitle, spaces2ColleagueShareWithAll,
          spaces2ColleagueShareWithAllCheckbox, spaces2ColleagueShareWithAllCheckboxBg,
          spaces2ColleagueShareWithCount, spaces2ColleagueShareWithInput,
          spaces2ColleagueShareWithInputClear, spaces2ColleagueShareWithInputLayout,
          spaces2ColleagueShareWithInputLine, spaces2ColleagueShareWithInputLineBg,
          spaces2ColleagueShareWithList, spaces2ColleagueShareWithListRefresh);
    }
    // Example: if the layout lacks spaces2_colleague_share_cover_desc, the cover check passes, id
    // is left at the desc ID, and getResourceName turns it into its package:type/entry form for
    // the message; throwing here keeps the NonNull return promise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
