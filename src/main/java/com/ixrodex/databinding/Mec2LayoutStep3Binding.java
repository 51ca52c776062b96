/*
 * Gives typed access to a layout with a title label, two RecyclerViews, a notification switch and
 * a next button. Callers either inflate the layout, which then binds it, or bind an existing tree.
 * bind resolves the five ids in order and throws a NullPointerException naming the first one that
 * is missing.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.kyleduo.switchbutton.SwitchButton;

public final class Mec2LayoutStep3Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton btnNext;

  @NonNull
  public final RecyclerView contentTypeFlow;

  @NonNull
  public final RecyclerView newsFilterList;

  @NonNull
  public final SwitchButton newsToggleNotification;

  @NonNull
  public final TextView stepNewsTitleLabel;

  /**
   * Private, so only bind creates instances, after all five lookups have succeeded.
   */
  private Mec2LayoutStep3Binding(@NonNull LinearLayoutCompat rootView, @NonNull CButton btnNext,
      @NonNull RecyclerView contentTypeFlow, @NonNull RecyclerView newsFilterList,
      @NonNull SwitchButton newsToggleNotification, @NonNull TextView stepNewsTitleLabel) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.contentTypeFlow = contentTypeFlow;
    this.newsFilterList = newsFilterList;
    this.newsToggleNotification = newsToggleNotification;
    this.stepNewsTitleLabel = stepNewsTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2LayoutStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2LayoutStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses the parent, when given, for layout params;
    // attaching is left to the branch below, which throws on a null parent.
    View root = inflater.inflate(R.layout.mec2_layout_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2LayoutStep3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the error path, leaving id set to the view that was not found.
    missingId: {
      id = R.id.btn_next;
      CButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.content_type_flow;
      RecyclerView contentTypeFlow = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeFlow == null) {
        break missingId;
      }

      id = R.id.news_filter_list;
      RecyclerView newsFilterList = ViewBindings.findChildViewById(rootView, id);
      if (newsFilterList == null) {
        break missingId;
      }

      id = R.id.news_toggle_notification;
      SwitchButton newsToggleNotification = ViewBindings.findChildViewById(rootView, id);
      if (newsToggleNotification == null) {
        break missingId;
      }

      id = R.id.step_news_title_label;
      TextView stepNewsTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepNewsTitleLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root throws
      // ClassCastException once all five lookups pass.
      return new Mec2LayoutStep3Binding((LinearLayoutCompat) rootView, btnNext, contentTypeFlow,
          newsFilterList, newsToggleNotification, stepNewsTitleLabel);
    }
    // Example: if only news_filter_list is absent, the btn_next and content_type_flow lookups
    // pass, id stays at R.id.news_filter_list, and the message ends with
    // package:id/news_filter_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
