/*
 * Binds a labelled dropdown row: a LinearLayoutCompat root with an ImageView, a label TextView, an
 * AppCompatAutoCompleteTextView and a star TextView. bind looks up four children by id in a fixed
 * order and takes the fifth field, stSubList, straight from the root, so a binding either holds
 * all five or is never created. The fields are final and set once by the private constructor.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class StSubListLabelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView stDropdownImage;

  @NonNull
  public final TextView stLabelName;

  @NonNull
  public final AppCompatAutoCompleteTextView stListItem;

  /**
   * Holds the same object as rootView, so changes made through stSubList and through getRoot() act
   * on one view.
   */
  @NonNull
  public final LinearLayoutCompat stSubList;

  @NonNull
  public final TextView stSubTvStar;

  private StSubListLabelItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView stDropdownImage, @NonNull TextView stLabelName,
      @NonNull AppCompatAutoCompleteTextView stListItem,
      @NonNull LinearLayoutCompat stSubList, @NonNull TextView stSubTvStar) {
    this.rootView = rootView;
    this.stDropdownImage = stDropdownImage;
    this.stLabelName = stLabelName;
    this.stListItem = stListItem;
    this.stSubList = stSubList;
    this.stSubTvStar = stSubTvStar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StSubListLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller attaches the row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StSubListLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the branch below, which calls addView on parent and so needs it
    // non-null.
    View root = inflater.inflate(R.layout.st_sub_list_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StSubListLabelItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.st_dropdown_image;
      ImageView stDropdownImage = ViewBindings.findChildViewById(rootView, id);
      if (stDropdownImage == null) {
        break missingId;
      }

      id = R.id.st_label_name;
      TextView stLabelName = ViewBindings.findChildViewById(rootView, id);
      if (stLabelName == null) {
        break missingId;
      }

      // Read after the dropdown image and the label; if the label and this view were both absent,
      // id would stop at st_label_name.
      id = R.id.st_list_item;
      AppCompatAutoCompleteTextView stListItem = ViewBindings.findChildViewById(rootView, id);
      if (stListItem == null) {
        break missingId;
      }

      // No id lookup for this field: the root itself is cast and reused, so it cannot cause the
      // missing-view error, though the cast throws ClassCastException for a root of another type.
      LinearLayoutCompat stSubList = (LinearLayoutCompat) rootView;

      id = R.id.st_sub_tv_star;
      TextView stSubTvStar = ViewBindings.findChildViewById(rootView, id);
      if (stSubTvStar == null) {
        break missingId;
      }

      // stSubList and the first argument are one object, so the binding stores the root twice.
      return new StSubListLabelItemBinding((LinearLayoutCompat) rootView, stDropdownImage,
          stLabelName, stListItem, stSubList, stSubTvStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
