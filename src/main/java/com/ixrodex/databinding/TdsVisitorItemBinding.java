/*
 * Binds the tds_visitor_item layout to typed fields for two labelled input rows. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind finds the two TextInputLayout
 * wrappers and the two TextInputEditText fields below that root and stops at the first one that is
 * absent. The returned object keeps the root and these four views for the caller to read or fill.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps pointing at the views it was bound with.
 */
public final class TdsVisitorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText tvVisitorEmail;

  @NonNull
  public final TextInputEditText tvVisitorFName;

  @NonNull
  public final TextInputLayout tvlVisitorEmail;

  @NonNull
  public final TextInputLayout tvlVisitorFName;

  private TdsVisitorItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText tvVisitorEmail, @NonNull TextInputEditText tvVisitorFName,
      @NonNull TextInputLayout tvlVisitorEmail, @NonNull TextInputLayout tvlVisitorFName) {
    this.rootView = rootView;
    this.tvVisitorEmail = tvVisitorEmail;
    this.tvVisitorFName = tvVisitorFName;
    this.tvlVisitorEmail = tvlVisitorEmail;
    this.tvlVisitorFName = tvlVisitorFName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TdsVisitorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdsVisitorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater returns the layout's own root rather than
    // parent, and parent only lends layout params. Attaching is done on the next line, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tds_visitor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdsVisitorItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource id in id before the search. A break therefore leaves id naming
    // the first view, in this order, that was not found, and the code after the block turns that
    // id into the error.
    missingId: {
      id = R.id.tv_visitor_email;
      TextInputEditText tvVisitorEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorEmail == null) {
        break missingId;
      }

      id = R.id.tv_visitor_f_name;
      TextInputEditText tvVisitorFName = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorFName == null) {
        break missingId;
      }

      id = R.id.tvl_visitor_email;
      TextInputLayout tvlVisitorEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvlVisitorEmail == null) {
        break missingId;
      }

      id = R.id.tvl_visitor_f_name;
      TextInputLayout tvlVisitorFName = ViewBindings.findChildViewById(rootView, id);
      if (tvlVisitorFName == null) {
        break missingId;
      }

      // The cast is unchecked: a layout whose top element is not a LinearLayoutCompat throws
      // ClassCastException here instead of the missing-view error.
      return new TdsVisitorItemBinding((LinearLayoutCompat) rootView, tvVisitorEmail,
          tvVisitorFName, tvlVisitorEmail, tvlVisitorFName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
