/*
 * Binds submit_ticket_main_layout, a LinearLayoutCompat root holding a TitleBar, a title row with
 * its text and a RecyclerView for the content list. inflate builds the tree and delegates to bind.
 * bind resolves four children by id and returns an instance only when all of them are present.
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
import com.melvetix.widget.title.TitleBar;

public final class SubmitTicketMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView stContainerList;

  @NonNull
  public final TextView stMainTitle;

  /**
   * Typed as LinearLayoutCompat, so the view with id st_main_title_layout must be of that type or
   * the cast at its lookup fails.
   */
  @NonNull
  public final LinearLayoutCompat stMainTitleLayout;

  @NonNull
  public final TitleBar titleBar;

  private SubmitTicketMainLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView stContainerList, @NonNull TextView stMainTitle,
      @NonNull LinearLayoutCompat stMainTitleLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.stContainerList = stContainerList;
    this.stMainTitle = stMainTitle;
    this.stMainTitleLayout = stMainTitleLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitTicketMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root gets no layout parameters from a container and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitTicketMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a true attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.submit_ticket_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitTicketMainLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order st_container_list, st_main_title, st_main_title_layout, title_bar;
    // id holds whichever one first comes back null.
    missingId: {
      id = R.id.st_container_list;
      RecyclerView stContainerList = ViewBindings.findChildViewById(rootView, id);
      if (stContainerList == null) {
        break missingId;
      }

      id = R.id.st_main_title;
      TextView stMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (stMainTitle == null) {
        break missingId;
      }

      id = R.id.st_main_title_layout;
      LinearLayoutCompat stMainTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (stMainTitleLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // TitleBar comes from an outside widget library; the assignment casts the found view to it,
      // so a view of another type under title_bar throws ClassCastException.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new SubmitTicketMainLayoutBinding((LinearLayoutCompat) rootView, stContainerList,
          stMainTitle, stMainTitleLayout, titleBar);
    }
    // The id left over from the failed lookup becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
