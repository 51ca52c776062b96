/*
 * Holds typed references to the views of the universal_search_people_item layout so callers need
 * not look up ids themselves. Either inflate overload builds the view tree and passes its root to
 * bind, which resolves eight child ids in a fixed order and then calls the private constructor.
 * bind can also be called directly on a tree inflated elsewhere. Every reference is final and set
 * once, so a binding stays tied to one tree, and an absent id stops construction with an exception
 * instead of producing a partly filled binding.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;

public final class UniversalSearchPeopleItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so callers see it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * None of these public fields can be null after construction, because bind calls the constructor
   * only once every lookup has returned a view.
   */
  @NonNull
  public final LinearLayout layoutPeopleInformation;

  @NonNull
  public final ConstraintLayout universalSearchItemContent;

  @NonNull
  public final AvatarView universalSearchPeopleAvatar;

  @NonNull
  public final TextView universalSearchPeopleDepartment;

  @NonNull
  public final TextView universalSearchPeopleEmail;

  @NonNull
  public final LinearLayout universalSearchPeopleFind;

  @NonNull
  public final TextView universalSearchPeopleName;

  @NonNull
  public final LinearLayout universalSearchPeopleProfile;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private UniversalSearchPeopleItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPeopleInformation,
      @NonNull ConstraintLayout universalSearchItemContent,
      @NonNull AvatarView universalSearchPeopleAvatar,
      @NonNull TextView universalSearchPeopleDepartment, @NonNull TextView universalSearchPeopleEmail,
      @NonNull LinearLayout universalSearchPeopleFind, @NonNull TextView universalSearchPeopleName,
      @NonNull LinearLayout universalSearchPeopleProfile) {
    this.rootView = rootView;
    this.layoutPeopleInformation = layoutPeopleInformation;
    this.universalSearchItemContent = universalSearchItemContent;
    this.universalSearchPeopleAvatar = universalSearchPeopleAvatar;
    this.universalSearchPeopleDepartment = universalSearchPeopleDepartment;
    this.universalSearchPeopleEmail = universalSearchPeopleEmail;
    this.universalSearchPeopleFind = universalSearchPeopleFind;
    this.universalSearchPeopleName = universalSearchPeopleName;
    this.universalSearchPeopleProfile = universalSearchPeopleProfile;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout; the result is the same object
   * that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflater has no container type from which to build LayoutParams for the
   * layout root's layout_ attributes.
   */
  @NonNull
  public static UniversalSearchPeopleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchPeopleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutParams can match its type. attachToRoot is always false here,
    // so the call returns the layout root itself rather than the parent, and any attaching is left
    // to the branch below.
    View root = inflater.inflate(R.layout.universal_search_people_item, parent, false);
    // If attachToParent is true and parent is null, the call reaches parent.addView and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a failed lookup throws with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static UniversalSearchPeopleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be named in the error.
    int id;
    // The return is the block's only normal exit. Each break jumps past the block with id still
    // holding the id that failed.
    missingId: {
      // Lookups run in alphabetical order of id. When several views are absent, the error names
      // the first one in that order, and no later lookup is attempted.
      id = R.id.layout_people_information;
      LinearLayout layoutPeopleInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeopleInformation == null) {
        break missingId;
      }

      id = R.id.universal_search_item_content;
      ConstraintLayout universalSearchItemContent = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchItemContent == null) {
        break missingId;
      }

      id = R.id.universal_search_people_avatar;
      AvatarView universalSearchPeopleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchPeopleAvatar == null) {
        break missingId;
      }

      id = R.id.universal_search_people_department;
      TextView universalSearchPeopleDepartment = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchPeopleDepartment == null) {
        break missingId;
      }

      id = R.id.universal_search_people_email;
      TextView universalSearchPeopleEmail = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchPeopleEmail == null) {
        break missingId;
      }

      id = R.id.universal_search_people_find;
      LinearLayout universalSearchPeopleFind = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchPeopleFind == null) {
        break missingId;
      }

      id = R.id.universal_search_people_name;
      TextView universalSearchPeopleName = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchPeopleName == null) {
        break missingId;
      }

      id = R.id.universal_search_people_profile;
      LinearLayout universalSearchPeopleProfile = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchPeopleProfile == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of any other type passed to
      // bind throws ClassCastException here.
      return new UniversalSearchPeopleItemBinding((LinearLayout) rootView, layoutPeopleInformation,
          universalSearchItemContent, universalSearchPeopleAvatar,
          universalSearchPeopleDepartment, universalSearchPeopleEmail, universalSearchPeopleFind,
          universalSearchPeopleName, universalSearchPeopleProfile);
    }
    // Example: if the first three lookups succeed and the department text view is absent, id is
    // R.id.universal_search_people_department, and getResourceName turns it into a
    // package:type/entry name ending in id/universal_search_people_department.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause; no
    // binding object exists when it is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
