/*
 * Holds direct references to the views of the agenda_search_popup layout, with nine tab group
 * sections each wrapped in its own AgendaSearchTabgroupBinding. Both inflate overloads end in
 * bind, which looks up every required child by id in a fixed order inside one labeled block. If
 * all lookups succeed, the private constructor stores the views. The first lookup that returns
 * null jumps out of the block, and the method throws a NullPointerException naming that id's
 * resource. Nothing is cached or shared between instances, so each call yields a fresh binding
 * over the given view tree.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class AgendaSearchPopupBinding implements ViewBinding {
  /**
   * Kept apart from the public fields and exposed only through getRoot. It is typed as
   * LinearLayout because bind casts the given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText agendaSearchField;

  @NonNull
  public final LinearLayoutCompat agendaSearchTabgroupLayout;

  @NonNull
  public final LinearLayout areaDiv;

  @NonNull
  public final ImageView btnClearText;

  @NonNull
  public final CButton btnGo;

  @NonNull
  public final LinearLayout fff;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each tagGroup field holds a nested binding built by AgendaSearchTabgroupBinding.bind from the
   * included view, rather than the view itself.
   */
  @NonNull
  public final AgendaSearchTabgroupBinding tagGroupAspContentType;

  @NonNull
  public final AgendaSearchTabgroupBinding tagGroupAspLevel;

  @NonNull
  public final AgendaSearchTabgroupBinding tagGroupAspTrack;

  @NonNull
  public final AgendaSearchTabgroupBinding tagGroupContentType;

  @NonNull
  public final AgendaSearchTabgroupBinding tagGroupIndustry;

  @NonNull
  public final AgendaSearchTabgroupBinding tagGroupJourney;

  @NonNull
  public final AgendaSearchTabgroupBinding tagGroupLevel;

  @NonNull
  public final AgendaSearchTabgroupBinding tagGroupParter;

  @NonNull
  public final AgendaSearchTabgroupBinding tagGroupTrack;

  @NonNull
  public final LinearLayout universalSearchBar;

  /**
   * Private so that instances come only from bind, after every argument has been found non-null.
   */
  private AgendaSearchPopupBinding(@NonNull LinearLayout rootView,
      @NonNull EditText agendaSearchField,
      @NonNull LinearLayoutCompat agendaSearchTabgroupLayout, @NonNull LinearLayout areaDiv,
      @NonNull ImageView btnClearText, @NonNull CButton btnGo, @NonNull LinearLayout fff,
      @NonNull RecyclerView recyclerView, @NonNull AgendaSearchTabgroupBinding tagGroupAspContentType,
      @NonNull AgendaSearchTabgroupBinding tagGroupAspLevel,
      @NonNull AgendaSearchTabgroupBinding tagGroupAspTrack,
      @NonNull AgendaSearchTabgroupBinding tagGroupContentType,
      @NonNull AgendaSearchTabgroupBinding tagGroupIndustry,
      @NonNull AgendaSearchTabgroupBinding tagGroupJourney,
      @NonNull AgendaSearchTabgroupBinding tagGroupLevel,
      @NonNull AgendaSearchTabgroupBinding tagGroupParter,
      @NonNull AgendaSearchTabgroupBinding tagGroupTrack,
      @NonNull LinearLayout universalSearchBar) {
    this.rootView = rootView;
    this.agendaSearchField = agendaSearchField;
    this.agendaSearchTabgroupLayout = agendaSearchTabgroupLayout;
    this.areaDiv = areaDiv;
    this.btnClearText = btnClearText;
    this.btnGo = btnGo;
    this.fff = fff;
    this.recyclerView = recyclerView;
    this.tagGroupAspContentType = tagGroupAspContentType;
    this.tagGroupAspLevel = tagGroupAspLevel;
    this.tagGroupAspTrack = tagGroupAspTrack;
    this.tagGroupContentType = tagGroupContentType;
    this.tagGroupIndustry = tagGroupIndustry;
    this.tagGroupJourney = tagGroupJourney;
    this.tagGroupLevel = tagGroupLevel;
    this.tagGroupParter = tagGroupParter;
    this.tagGroupTrack = tagGroupTrack;
    this.universalSearchBar = universalSearchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout's root parameters are not resolved against any
   * container.
   */
  @NonNull
  public static AgendaSearchPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgendaSearchPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the view is added by hand below. The parent still
    // supplies layout parameters during inflation, while bind receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.agenda_search_popup, parent, false);
    if (attachToParent) {
      // Runs only after inflation. The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgendaSearchPopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block and skips the return, landing on the error path below. Falling
    // through to the return means every lookup succeeded, and id holds the last id tried, so after
    // a break it names the missing view.
    missingId: {
      id = R.id.agenda_search_field;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no match is found.
      EditText agendaSearchField = ViewBindings.findChildViewById(rootView, id);
      if (agendaSearchField == null) {
        break missingId;
      }

      id = R.id.agenda_search_tabgroup_layout;
      LinearLayoutCompat agendaSearchTabgroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (agendaSearchTabgroupLayout == null) {
        break missingId;
      }

      id = R.id.area_div;
      LinearLayout areaDiv = ViewBindings.findChildViewById(rootView, id);
      if (areaDiv == null) {
        break missingId;
      }

      id = R.id.btn_clear_text;
      ImageView btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      id = R.id.btn_go;
      CButton btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.fff;
      LinearLayout fff = ViewBindings.findChildViewById(rootView, id);
      if (fff == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tag_group_asp_contentType;
      // Included tab groups are found as plain Views and wrapped at once, so each nested binding
      // is created before the next id is checked.
      View tagGroupAspContentType = ViewBindings.findChildViewById(rootView, id);
      if (tagGroupAspContentType == null) {
        break missingId;
      }
      AgendaSearchTabgroupBinding binding_tagGroupAspContentType = AgendaSearchTabgroupBinding.bind(tagGroupAspContentType);

      id = R.id.tag_group_aspLevel;
      View tagGroupAspLevel = ViewBindings.findChildViewById(rootView, id);
      if (tagGroupAspLevel == null) {
        break missingId;
      }
      AgendaSearchTabgroupBinding binding_tagGroupAspLevel = AgendaSearchTabgroupBinding.bind(tagGroupAspLevel);

      id = R.id.tag_group_aspTrack;
      View tagGroupAspTrack = ViewBindings.findChildViewById(rootView, id);
      if (tagGroupAspTrack == null) {
        break missingId;
      }
      AgendaSearchTabgroupBinding binding_tagGroupAspTrack = AgendaSearchTabgroupBinding.bind(tagGroupAspTrack);

      id = R.id.tag_group_content_type;
      View tagGroupContentType = ViewBindings.findChildViewById(rootView, id);
      if (tagGroupContentType == null) {
        break missingId;
      }
      AgendaSearchTabgroupBinding binding_tagGroupContentType = AgendaSearchTabgroupBinding.bind(tagGroupContentType);

      id = R.id.tag_group_industry;
      View tagGroupIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tagGroupIndustry == null) {
        break missingId;
      }
      AgendaSearchTabgroupBinding binding_tagGroupIndustry = AgendaSearchTabgroupBinding.bind(tagGroupIndustry);

      id = R.id.tag_group_journey;
      View tagGroupJourney = ViewBindings.findChildViewById(rootView, id);
      if (tagGroupJourney == null) {
        break missingId;
      }
      AgendaSearchTabgroupBinding binding_tagGroupJourney = AgendaSearchTabgroupBinding.bind(tagGroupJourney);

      id = R.id.tag_group_level;
      View tagGroupLevel = ViewBindings.findChildViewById(rootView, id);
      if (tagGroupLevel == null) {
        break missingId;
      }
      AgendaSearchTabgroupBinding binding_tagGroupLevel = AgendaSearchTabgroupBinding.bind(tagGroupLevel);

      id = R.id.tag_group_parter;
      View tagGroupParter = ViewBindings.findChildViewById(rootView, id);
      if (tagGroupParter == null) {
        break missingId;
      }
      AgendaSearchTabgroupBinding binding_tagGroupParter = AgendaSearchTabgroupBinding.bind(tagGroupParter);

      id = R.id.tag_group_track;
      View tagGroupTrack = ViewBindings.findChildViewById(rootView, id);
      if (tagGroupTrack == null) {
        break missingId;
      }
      AgendaSearchTabgroupBinding binding_tagGroupTrack = AgendaSearchTabgroupBinding.bind(tagGroupTrack);

      // Last lookup in the order. A missing view earlier in the order is reported first, so a
      // layout lacking both btn_go and fff reports btn_go.
      id = R.id.universal_search_bar;
      LinearLayout universalSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchBar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a root of any other type throws
      // ClassCastException instead of the missing-id error.
      return new AgendaSearchPopupBinding((LinearLayout) rootView, agendaSearchField,
          agendaSearchTabgroupLayout, areaDiv, btnClearText, btnGo, fff, recyclerView,
          binding_tagGroupAspContentType, binding_tagGroupAspLevel, binding_tagGroupAspTrack,
          binding_tagGroupContentType, binding_tagGroupIndustry, binding_tagGroupJourney,
          binding_tagGroupLevel, binding_tagGroupParter, binding_tagGroupTrack, universalSearchBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
