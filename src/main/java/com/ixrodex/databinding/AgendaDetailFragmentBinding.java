/*
 * Holds typed references to the views of the agenda_detail_fragment layout together with the bound
 * DetailVm, and offers static factories that either inflate that layout or wrap a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.agenda_detail_fragment, and what comes back is the concrete subclass that
 * implements setVm and updates the views. Callers supply the view model through setVm after
 * creating the binding; until then getVm returns null.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrodex.R;
import com.ixrodex.agenda.detail.DetailVm;
import com.ixrodex.widget.CButton;

/**
 * setVm is left to the subclass, which holds the dirty-flag state; the view fields are final, so
 * one instance always refers to a single inflated view tree.
 */
public abstract class AgendaDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView agendaBtnLayout;

  @NonNull
  public final View agendaDetailsDivider;

  @NonNull
  public final View agendaDetailsDivider2;

  @NonNull
  public final LinearLayout attendeesBlock;

  @NonNull
  public final LinearLayout attendeesSearch;

  @NonNull
  public final TextView attendeesTitle;

  @NonNull
  public final CButton btnJoinWithPass;

  @NonNull
  public final CButton btnSearch;

  @NonNull
  public final CButton btnShowAttendeeLabel;

  @NonNull
  public final LinearLayout btnShowAttendees;

  @NonNull
  public final EditText edtSearchkey;

  @NonNull
  public final LinearLayout joinWithPass;

  @NonNull
  public final TextView labelLeader;

  @NonNull
  public final LinearLayout layoutJoin;

  @NonNull
  public final LinearLayout leaderBlock;

  @NonNull
  public final RecyclerView leaderLayout;

  @NonNull
  public final View leaderLine;

  @NonNull
  public final TextView textJoinWithPass;

  @NonNull
  public final TextView tvAgendaDescription;

  @NonNull
  public final TextView tvAgendaTime;

  @NonNull
  public final TextView tvAgendaTitle;

  @NonNull
  public final TextView tvAgendaWhere;

  /**
   * Current view model, written only by the subclass's setVm and read back by getVm and by the
   * binding pass, so it stays null until a view model is supplied.
   */
  @Bindable
  protected DetailVm mVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register
   * listeners on; the view arguments arrive already located and cast by the subclass, in exactly
   * this parameter order.
   */
  protected AgendaDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView agendaBtnLayout, View agendaDetailsDivider, View agendaDetailsDivider2,
      LinearLayout attendeesBlock, LinearLayout attendeesSearch, TextView attendeesTitle,
      CButton btnJoinWithPass, CButton btnSearch, CButton btnShowAttendeeLabel,
      LinearLayout btnShowAttendees, EditText edtSearchkey, LinearLayout joinWithPass,
      TextView labelLeader, LinearLayout layoutJoin, LinearLayout leaderBlock,
      RecyclerView leaderLayout, View leaderLine, TextView textJoinWithPass,
      TextView tvAgendaDescription, TextView tvAgendaTime, TextView tvAgendaTitle,
      TextView tvAgendaWhere) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agendaBtnLayout = agendaBtnLayout;
    this.agendaDetailsDivider = agendaDetailsDivider;
    this.agendaDetailsDivider2 = agendaDetailsDivider2;
    this.attendeesBlock = attendeesBlock;
    this.attendeesSearch = attendeesSearch;
    this.attendeesTitle = attendeesTitle;
    this.btnJoinWithPass = btnJoinWithPass;
    this.btnSearch = btnSearch;
    this.btnShowAttendeeLabel = btnShowAttendeeLabel;
    this.btnShowAttendees = btnShowAttendees;
    this.edtSearchkey = edtSearchkey;
    this.joinWithPass = joinWithPass;
    this.labelLeader = labelLeader;
    this.layoutJoin = layoutJoin;
    this.leaderBlock = leaderBlock;
    this.leaderLayout = leaderLayout;
    this.leaderLine = leaderLine;
    this.textJoinWithPass = textJoinWithPass;
    this.tvAgendaDescription = tvAgendaDescription;
    this.tvAgendaTime = tvAgendaTime;
    this.tvAgendaTitle = tvAgendaTitle;
    this.tvAgendaWhere = tvAgendaWhere;
  }

  /**
   * The implementation stores the value, marks the binding dirty and schedules a rebind rather
   * than updating the views during this call.
   */
  public abstract void setVm(@Nullable DetailVm Vm);

  @Nullable
  public DetailVm getVm() {
    return mVm;
  }

  @NonNull
  public static AgendaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this is the overload to call when no custom component
    // is involved.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static AgendaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, root
    // only supplies layout parameters and the caller must add the view itself.
    return ViewDataBinding.<AgendaDetailFragmentBinding>inflateInternal(inflater, R.layout.agenda_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AgendaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static AgendaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view has no parent until the
    // caller adds it.
    return ViewDataBinding.<AgendaDetailFragmentBinding>inflateInternal(inflater, R.layout.agenda_detail_fragment, null, false, component);
  }

  public static AgendaDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @Deprecated
  public static AgendaDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from agenda_detail_fragment instead of inflating a new one;
    // the cast narrows the base method's general ViewDataBinding result.
    return (AgendaDetailFragmentBinding)bind(component, view, R.layout.agenda_detail_fragment);
  }
}
