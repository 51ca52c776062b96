/*
 * Binds the st_sub_textarea_item layout, whose LinearLayoutCompat root holds an image list, a
 * camera icon and label, a text field, a count label and an included title section wrapped in its
 * own StGroupItemBinding. inflate builds the tree and calls bind. bind looks up each child by id
 * in a fixed order and either returns a fully populated instance or throws for the first id it
 * cannot find.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class StSubTextareaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView stSeletedImageList;

  @NonNull
  public final ImageView stSubCamera;

  @NonNull
  public final EditText stTextarea;

  /**
   * Unlike the other fields, this is a nested binding rather than a view; its root is the view
   * found under st_textarea_title, and its inner views are reached through it.
   */
  @NonNull
  public final StGroupItemBinding stTextareaTitle;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvStringCount;

  private StSubTextareaItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView stSeletedImageList, @NonNull ImageView stSubCamera,
      @NonNull EditText stTextarea, @NonNull StGroupItemBinding stTextareaTitle,
      @NonNull TextView tvCamera, @NonNull TextView tvStringCount) {
    this.rootView = rootView;
    this.stSeletedImageList = stSeletedImageList;
    this.stSubCamera = stSubCamera;
    this.stTextarea = stTextarea;
    this.stTextareaTitle = stTextareaTitle;
    this.tvCamera = tvCamera;
    this.tvStringCount = tvStringCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StSubTextareaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StSubTextareaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape root's layout parameters;
    // attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.st_sub_textarea_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StSubTextareaItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order of the assignments below, so when several ids are absent the
    // message names the earliest one; for example, if both st_sub_camera and tv_camera are
    // missing, st_sub_camera is reported.
    missingId: {
      id = R.id.st_seleted_image_list;
      RecyclerView stSeletedImageList = ViewBindings.findChildViewById(rootView, id);
      if (stSeletedImageList == null) {
        break missingId;
      }

      id = R.id.st_sub_camera;
      ImageView stSubCamera = ViewBindings.findChildViewById(rootView, id);
      if (stSubCamera == null) {
        break missingId;
      }

      id = R.id.st_textarea;
      EditText stTextarea = ViewBindings.findChildViewById(rootView, id);
      if (stTextarea == null) {
        break missingId;
      }

      id = R.id.st_textarea_title;
      // The included section is found as a plain View and handed to StGroupItemBinding.bind to
      // resolve its own views; any exception from that call leaves this method before tv_camera is
      // checked.
      View stTextareaTitle = ViewBindings.findChildViewById(rootView, id);
      if (stTextareaTitle == null) {
        break missingId;
      }
      StGroupItemBinding binding_stTextareaTitle = StGroupItemBinding.bind(stTextareaTitle);

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_string_count;
      TextView tvStringCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStringCount == null) {
        break missingId;
      }

      return new StSubTextareaItemBinding((LinearLayoutCompat) rootView, stSeletedImageList,
          stSubCamera, stTextarea, binding_stTextareaTitle, tvCamera, tvStringCount);
    }
    // getResourceName turns the missing id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
