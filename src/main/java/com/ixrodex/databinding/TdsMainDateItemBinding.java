/*
 * Binds the tds_main_date_item layout, whose ConstraintLayout root holds a single text view,
 * visitorDate. inflate creates the view tree and passes its root to bind. bind either builds the
 * binding or throws, naming the missing id.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class TdsMainDateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView visitorDate;

  private TdsMainDateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView visitorDate) {
    this.rootView = rootView;
    this.visitorDate = visitorDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdsMainDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdsMainDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added afterwards only when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.tds_main_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdsMainDateItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.visitor_date;
      AppCompatTextView visitorDate = ViewBindings.findChildViewById(rootView, id);
      if (visitorDate == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; the root of a different layout fails
      // here even if it has a child with this id.
      return new TdsMainDateItemBinding((ConstraintLayout) rootView, visitorDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
