/*
 * Holds direct references to the bio editor page's views: a FrameLayout root with a CEditText for
 * the bio and a CTextView update button, looked up once when the binding is built. Callers inflate
 * or bind a view and then use the public fields; bind fails at once if either child is absent.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pellara.widget.CEditText;
import pellara.widget.CTextView;

import com.cyrozo.ixrodex.R;

public final class V6PageBioEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CEditText bioEditor;

  @NonNull
  public final CTextView btnUpdate;

  private V6PageBioEditorBinding(@NonNull FrameLayout rootView, @NonNull CEditText bioEditor,
      @NonNull CTextView btnUpdate) {
    this.rootView = rootView;
    this.bioEditor = bioEditor;
    this.btnUpdate = btnUpdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V6PageBioEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V6PageBioEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout parameters apply, then adds the view by
    // hand only when attachToParent is true; with that flag set, parent must be non-null.
    View root = inflater.inflate(R.layout.v6_page_bio_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V6PageBioEditorBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so when a view is missing, leaving the labelled block lets
    // the error name that exact resource.
    int id;
    missingId: {
      id = R.id.bio_editor;
      CEditText bioEditor = ViewBindings.findChildViewById(rootView, id);
      if (bioEditor == null) {
        break missingId;
      }

      id = com.ixrodex.warnermedia.R.id.btn_update;
      CTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another type throws
      // ClassCastException.
      return new V6PageBioEditorBinding((FrameLayout) rootView, bioEditor, btnUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
