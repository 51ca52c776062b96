/*
 * Exposes the views of the spaces2_dialog_quickly_book layout, rooted in a FrameLayout, as public
 * final fields: a close control, two descriptions, start and end texts with their LinearLayouts,
 * an icon and an OK button. Either inflate overload inflates the layout and hands its root to
 * bind. bind checks the nine views in a fixed order and throws on the first one missing. Once all
 * nine are found, the private constructor stores them, and getRoot returns the FrameLayout.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2DialogQuicklyBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The close control is an SVGImageColorView rather than a plain ImageView, so the layout must
   * declare that exact class for the lookup result to match this field's type.
   */
  @NonNull
  public final SVGImageColorView spaces2QuicklyBookClose;

  @NonNull
  public final TextView spaces2QuicklyBookDesc;

  @NonNull
  public final TextView spaces2QuicklyBookDesc2;

  /**
   * The start and end values each have a TextView and a LinearLayout bound separately, so callers
   * can reach either the text or the layout on its own.
   */
  @NonNull
  public final TextView spaces2QuicklyBookEnd;

  @NonNull
  public final LinearLayout spaces2QuicklyBookEndLayout;

  @NonNull
  public final ImageView spaces2QuicklyBookIcon;

  @NonNull
  public final CButton spaces2QuicklyBookOk;

  @NonNull
  public final TextView spaces2QuicklyBookStart;

  @NonNull
  public final LinearLayout spaces2QuicklyBookStartLayout;

  private Spaces2DialogQuicklyBookBinding(@NonNull FrameLayout rootView,
      @NonNull SVGImageColorView spaces2QuicklyBookClose,
      @NonNull TextView spaces2QuicklyBookDesc, @NonNull TextView spaces2QuicklyBookDesc2,
      @NonNull TextView spaces2QuicklyBookEnd, @NonNull LinearLayout spaces2QuicklyBookEndLayout,
      @NonNull ImageView spaces2QuicklyBookIcon, @NonNull CButton spaces2QuicklyBookOk,
      @NonNull TextView spaces2QuicklyBookStart,
      @NonNull LinearLayout spaces2QuicklyBookStartLayout) {
    this.rootView = rootView;
    this.spaces2QuicklyBookClose = spaces2QuicklyBookClose;
    this.spaces2QuicklyBookDesc = spaces2QuicklyBookDesc;
    this.spaces2QuicklyBookDesc2 = spaces2QuicklyBookDesc2;
    this.spaces2QuicklyBookEnd = spaces2QuicklyBookEnd;
    this.spaces2QuicklyBookEndLayout = spaces2QuicklyBookEndLayout;
    this.spaces2QuicklyBookIcon = spaces2QuicklyBookIcon;
    this.spaces2QuicklyBookOk = spaces2QuicklyBookOk;
    this.spaces2QuicklyBookStart = spaces2QuicklyBookStart;
    this.spaces2QuicklyBookStartLayout = spaces2QuicklyBookStartLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2DialogQuicklyBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2DialogQuicklyBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the FrameLayout itself; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.spaces2_dialog_quickly_book, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null because addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2DialogQuicklyBookBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the exception can name the missing view.
    int id;
    // Lookups run in declaration order, and any miss breaks out with id set to that view's ID. For
    // example, if spaces2_quickly_book_ok is absent, the first six lookups have already succeeded,
    // the start text and start layout are never searched, and the exception names the OK button.
    missingId: {
      id = R.id.spaces2_quickly_book_close;
      SVGImageColorView spaces2QuicklyBookClose = ViewBindings.findChildViewById(rootView, id);
      if (spaces2QuicklyBookClose == null) {
        break missingId;
      }

      id = R.id.spaces2_quickly_book_desc;
      TextView spaces2QuicklyBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (spaces2QuicklyBookDesc == null) {
        break missingId;
      }

      // The ID spaces2_quickly_book_desc_2 becomes the field spaces2QuicklyBookDesc2, with the
      // underscore before the digit dropped.
      id = R.id.spaces2_quickly_book_desc_2;
      TextView spaces2QuicklyBookDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (spaces2QuicklyBookDesc2 == null) {
        break missingId;
      }

      id = R.id.spaces2_quickly_book_end;
      TextView spaces2QuicklyBookEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaces2QuicklyBookEnd == null) {
        break missingId;
      }

      id = R.id.spaces2_quickly_book_end_layout;
      LinearLayout spaces2QuicklyBookEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2QuicklyBookEndLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_quickly_book_icon;
      ImageView spaces2QuicklyBookIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2QuicklyBookIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_quickly_book_ok;
      CButton spaces2QuicklyBookOk = ViewBindings.findChildViewById(rootView, id);
      if (spaces2QuicklyBookOk == null) {
        break missingId;
      }

      id = R.id.spaces2_quickly_book_start;
      TextView spaces2QuicklyBookStart = ViewBindings.findChildViewById(rootView, id);
      if (spaces2QuicklyBookStart == null) {
        break missingId;
      }

      id = R.id.spaces2_quickly_book_start_layout;
      LinearLayout spaces2QuicklyBookStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2QuicklyBookStartLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new Spaces2DialogQuicklyBookBinding((FrameLayout) rootView, spaces2QuicklyBookClose,
          spaces2QuicklyBookDesc, spaces2QuicklyBookDesc2, spaces2QuicklyBookEnd,
          spaces2QuicklyBookEndLayout, spaces2QuicklyBookIcon, spaces2QuicklyBookOk,
          spaces2QuicklyBookStart, spaces2QuicklyBookStartLayout);
    }
    // id still holds the ID whose lookup failed, so the message names exactly that view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
