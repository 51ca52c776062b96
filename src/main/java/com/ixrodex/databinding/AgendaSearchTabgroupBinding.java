/*
 * Gives typed access to the agenda search filter-group layout. inflate builds the view tree and
 * hands it to bind, which wraps an existing root by casting it and finding the label and the tab
 * strip by id.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

/**
 * Holds the views of agenda_search_tabgroup, one filter group of the agenda search.
 */
public final class AgendaSearchTabgroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TabLayout tabLayout;

  private AgendaSearchTabgroupBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.name = name;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgendaSearchTabgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; the view is added here only
    // when attachToParent is true, and bind works on the new root either way.
    View root = inflater.inflate(R.layout.agenda_search_tabgroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgendaSearchTabgroupBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws ClassCastException; the children are
    // found under the ids name and tab_Layout.
    return new AgendaSearchTabgroupBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.name), (TabLayout) rootView.findViewById(R.id.tab_Layout));
  }
}
