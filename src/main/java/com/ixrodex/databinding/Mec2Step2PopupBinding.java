/*
 * Holds typed references to the views of the mec2_step2_popup layout: a LinearLayout root that
 * also acts as the container, a label, a RecyclerView list and a tips text. The inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by id and either returns a
 * filled instance or throws, naming the first id it could not find.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2Step2PopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind casts the root and stores it in both fields because the child
   * lookup does not search the root itself.
   */
  @NonNull
  public final LinearLayout step2AdditionalContainer;

  @NonNull
  public final TextView step2AdditionalSitesLabel;

  @NonNull
  public final RecyclerView step2AdditionalSitesList;

  @NonNull
  public final TextView step2AdditionalSitesTips;

  private Mec2Step2PopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout step2AdditionalContainer,
      @NonNull TextView step2AdditionalSitesLabel,
      @NonNull RecyclerView step2AdditionalSitesList,
      @NonNull TextView step2AdditionalSitesTips) {
    this.rootView = rootView;
    this.step2AdditionalContainer = step2AdditionalContainer;
    this.step2AdditionalSitesLabel = step2AdditionalSitesLabel;
    this.step2AdditionalSitesList = step2AdditionalSitesList;
    this.step2AdditionalSitesTips = step2AdditionalSitesTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2Step2PopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2Step2PopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the root gets layout params from parent
    // but is added explicitly below. Passing attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.mec2_step2_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2Step2PopupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view being sought,
    // which skips the return and reaches the throw. For example, if the label is found but the
    // list is absent, the exception reports step2_additional_sites_list.
    missingId: {
      LinearLayout step2AdditionalContainer = (LinearLayout) rootView;

      id = R.id.step2_additional_sites_label;
      TextView step2AdditionalSitesLabel = ViewBindings.findChildViewById(rootView, id);
      if (step2AdditionalSitesLabel == null) {
        break missingId;
      }

      id = R.id.step2_additional_sites_list;
      RecyclerView step2AdditionalSitesList = ViewBindings.findChildViewById(rootView, id);
      if (step2AdditionalSitesList == null) {
        break missingId;
      }

      id = R.id.step2_additional_sites_tips;
      TextView step2AdditionalSitesTips = ViewBindings.findChildViewById(rootView, id);
      if (step2AdditionalSitesTips == null) {
        break missingId;
      }

      return new Mec2Step2PopupBinding((LinearLayout) rootView, step2AdditionalContainer,
          step2AdditionalSitesLabel, step2AdditionalSitesList, step2AdditionalSitesTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
