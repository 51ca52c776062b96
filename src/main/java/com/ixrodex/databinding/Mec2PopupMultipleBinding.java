/*
 * Binds the multiple-choice popup layout: a submit button, a list, a back button, a title and a
 * select-all text view under a LinearLayoutCompat root. inflate builds the tree from the layout
 * resource and passes the root to bind. bind fetches the five views in a fixed order and breaks
 * out at the first one missing. The error path turns the last ID tried into its resource name for
 * a NullPointerException, so a binding is returned only when every view exists.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class Mec2PopupMultipleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton btnSubmit;

  /**
   * Only the RecyclerView is bound here. Its adapter and layout manager are left for the caller to
   * set.
   */
  @NonNull
  public final RecyclerView multipleList;

  @NonNull
  public final AppCompatImageView popupBackButton;

  @NonNull
  public final AppCompatTextView popupTitle;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  private Mec2PopupMultipleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CButton btnSubmit, @NonNull RecyclerView multipleList,
      @NonNull AppCompatImageView popupBackButton, @NonNull AppCompatTextView popupTitle,
      @NonNull AppCompatTextView tvSelectAll) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.multipleList = multipleList;
    this.popupBackButton = popupBackButton;
    this.popupTitle = popupTitle;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2PopupMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2PopupMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so that the root's layout params fit it, but the root is attached only
    // by the explicit addView. A true attachToParent with a null parent therefore fails there.
    View root = inflater.inflate(R.layout.mec2_popup_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2PopupMultipleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so the error path knows which view failed. For
      // example, if the submit button and list exist but the back button does not, the message
      // names popup_back_button.
      id = R.id.btn_submit;
      CButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.multiple_list;
      RecyclerView multipleList = ViewBindings.findChildViewById(rootView, id);
      if (multipleList == null) {
        break missingId;
      }

      id = R.id.popup_back_button;
      AppCompatImageView popupBackButton = ViewBindings.findChildViewById(rootView, id);
      if (popupBackButton == null) {
        break missingId;
      }

      id = R.id.popup_title;
      AppCompatTextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      AppCompatTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new Mec2PopupMultipleBinding((LinearLayoutCompat) rootView, btnSubmit, multipleList,
          popupBackButton, popupTitle, tvSelectAll);
    }
    // Reached only through a break, so id always refers to a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
