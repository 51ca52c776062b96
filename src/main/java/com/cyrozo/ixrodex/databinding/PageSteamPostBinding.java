/*
 * Holds direct references to the views of the page_steam_post layout, found once by ID, with a
 * RelativeLayout as root. inflate inflates the layout, optionally adds it to a parent, and hands
 * the root to bind. bind looks up ten child views in a fixed order and either builds the binding
 * or throws on the first one absent. Nothing here keeps state or schedules updates; callers work
 * with the public fields directly.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.v6.widget.cxButton.RoundRectBtn;
import com.cyrozo.ixrodex.R;

public final class PageSteamPostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final RadioButton fackbook;

  @NonNull
  public final View lineBtns;

  @NonNull
  public final RadioButton linkedin;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final EditText postContent;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RoundRectBtn send;

  @NonNull
  public final RadioButton twitter;

  @NonNull
  public final View view;

  private PageSteamPostBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btns,
      @NonNull RadioButton fackbook, @NonNull View lineBtns, @NonNull RadioButton linkedin,
      @NonNull ImageView photo, @NonNull EditText postContent,
      @NonNull RelativeLayout relativeLayout3, @NonNull RoundRectBtn send,
      @NonNull RadioButton twitter, @NonNull View view) {
    this.rootView = rootView;
    this.btns = btns;
    this.fackbook = fackbook;
    this.lineBtns = lineBtns;
    this.linkedin = linkedin;
    this.photo = photo;
    this.postContent = postContent;
    this.relativeLayout3 = relativeLayout3;
    this.send = send;
    this.twitter = twitter;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was given to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static PageSteamPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSteamPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand afterwards, so bind receives the
    // layout's own root rather than the parent that LayoutInflater returns when attaching.
    View root = inflater.inflate(R.layout.page_steam_post, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSteamPostBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Lookups run in the order below, so when several views are absent the error names the first
    // in this order, for example btns before send.
    missingId: {
      id = R.id.btns;
      LinearLayout btns = ViewBindings.findChildViewById(rootView, id);
      if (btns == null) {
        break missingId;
      }

      id = R.id.fackbook;
      RadioButton fackbook = ViewBindings.findChildViewById(rootView, id);
      if (fackbook == null) {
        break missingId;
      }

      id = R.id.line_btns;
      View lineBtns = ViewBindings.findChildViewById(rootView, id);
      if (lineBtns == null) {
        break missingId;
      }

      id = R.id.linkedin;
      RadioButton linkedin = ViewBindings.findChildViewById(rootView, id);
      if (linkedin == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.post_content;
      EditText postContent = ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.send;
      RoundRectBtn send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.twitter;
      RadioButton twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top view is a RelativeLayout; any other root
      // throws ClassCastException.
      return new PageSteamPostBinding((RelativeLayout) rootView, btns, fackbook, lineBtns, linkedin,
          photo, postContent, relativeLayout3, send, twitter, view);
    }
    // Turns the numeric ID into its full resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
