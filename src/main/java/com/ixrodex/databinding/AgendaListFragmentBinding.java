/*
 * Declares the typed view holder for the agenda list fragment layout: one final field per view
 * with an id, plus the bindable AgendaVm. Callers create it through inflate or bind, each of which
 * resolves R.layout.agenda_list_fragment through ViewDataBinding and returns the concrete subclass
 * that the data binding library pairs with that layout. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(), so every path ends in inflateInternal or
 * ViewDataBinding.bind. Subclasses supply setVm and the binding steps, while this class only
 * stores the views and the view model.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrodex.R;
import com.ixrodex.agenda.AgendaVm;
import com.ixrodex.legacy.widget.refreshView.CoolRefreshView;
import com.ixrodex.widget.CButton;
import com.ixrodex.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class AgendaListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView agendaAdminTips;

  @NonNull
  public final RelativeLayout agendaAdminTipsDiv;

  @NonNull
  public final TextView agendaListFragmentFiltersText;

  @NonNull
  public final RadioGroup agendaListFragmentRadioButtons;

  @NonNull
  public final ImageView btnAgendaAdmin;

  @NonNull
  public final CButton btnClearFilter;

  @NonNull
  public final RelativeLayout dateBlock;

  @NonNull
  public final TabLayout dateTabs;

  @NonNull
  public final LinearLayout divClearFilter;

  @NonNull
  public final CoolRefreshView refreshView;

  @NonNull
  public final RelativeLayout tab;

  @NonNull
  public final RadioButton tabFull;

  @NonNull
  public final RadioButton tabMy;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView venueName;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Backing field for the vm variable. It is protected so the subclass setVm can assign it, and
   * getVm returns it as is, so it stays null until a view model is set.
   */
  @Bindable
  protected AgendaVm mVm;

  /**
   * Receives views already located by the subclass and keeps them in public final fields.
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  protected AgendaListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agendaAdminTips, RelativeLayout agendaAdminTipsDiv,
      TextView agendaListFragmentFiltersText, RadioGroup agendaListFragmentRadioButtons,
      ImageView btnAgendaAdmin, CButton btnClearFilter, RelativeLayout dateBlock,
      TabLayout dateTabs, LinearLayout divClearFilter, CoolRefreshView refreshView,
      RelativeLayout tab, RadioButton tabFull, RadioButton tabMy, TextView tvEmpty,
      TextView venueName, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agendaAdminTips = agendaAdminTips;
    this.agendaAdminTipsDiv = agendaAdminTipsDiv;
    this.agendaListFragmentFiltersText = agendaListFragmentFiltersText;
    this.agendaListFragmentRadioButtons = agendaListFragmentRadioButtons;
    this.btnAgendaAdmin = btnAgendaAdmin;
    this.btnClearFilter = btnClearFilter;
    this.dateBlock = dateBlock;
    this.dateTabs = dateTabs;
    this.divClearFilter = divClearFilter;
    this.refreshView = refreshView;
    this.tab = tab;
    this.tabFull = tabFull;
    this.tabMy = tabMy;
    this.tvEmpty = tvEmpty;
    this.venueName = venueName;
    this.viewPager = viewPager;
  }

  /**
   * Implemented by the subclass, which decides whether setting a view model also schedules a
   * rebind.
   */
  public abstract void setVm(@Nullable AgendaVm Vm);

  @Nullable
  public AgendaVm getVm() {
    return mVm;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root. When it is false, the inflater
   * uses root only to build layout parameters for the new view.
   */
  @NonNull
  public static AgendaListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AgendaListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AgendaListFragmentBinding>inflateInternal(inflater, R.layout.agenda_list_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the layout's root parameters are not resolved
   * against any container until the view is added to one.
   */
  @NonNull
  public static AgendaListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AgendaListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AgendaListFragmentBinding>inflateInternal(inflater, R.layout.agenda_list_fragment, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from agenda_list_fragment instead of inflating a new
   * one.
   */
  public static AgendaListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AgendaListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the agenda_list_fragment layout id, and the cast assumes the view
    // came from that layout.
    return (AgendaListFragmentBinding)bind(component, view, R.layout.agenda_list_fragment);
  }
}
