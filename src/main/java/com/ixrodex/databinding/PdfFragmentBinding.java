/*
 * Binds the pdf_fragment layout, whose root LinearLayout is the only view exposed. No child lookup
 * is done, so bind cannot fail for a missing ID. getRoot and pdfViewerContainer return the same
 * object.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

public final class PdfFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pdfViewerContainer;

  private PdfFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pdfViewerContainer) {
    this.rootView = rootView;
    this.pdfViewerContainer = pdfViewerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdf_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfFragmentBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts, since casting null succeeds, and the
    // binding would hold nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; a root that is not a LinearLayout throws ClassCastException.
    LinearLayout pdfViewerContainer = (LinearLayout) rootView;

    return new PdfFragmentBinding((LinearLayout) rootView, pdfViewerContainer);
  }
}
