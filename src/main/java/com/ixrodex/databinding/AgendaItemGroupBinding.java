/*
 * Holds typed references to the views of the agenda_item_group layout and the bound AgGroup, with
 * static factories that inflate that layout or wrap an existing view of it. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.agenda_item_group, which
 * returns the concrete subclass. That subclass implements setAg and writes the group's values into
 * the views.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrodex.R;
import com.ixrodex.agenda.agendaTreeView.AgGroup;

public abstract class AgendaItemGroupBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout agendaItemGroup;

  @NonNull
  public final LinearLayout agendaItemTitleWrapper;

  @NonNull
  public final View agendaRightLine;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout colorBlock;

  @NonNull
  public final View colorBlockBottom;

  @NonNull
  public final View colorBlockTop;

  @NonNull
  public final LinearLayout contentBody;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView idAdd;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout layoutArray;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDelete;

  /**
   * Group shown by this item, set only by the subclass's setAg and null until then.
   */
  @Bindable
  protected AgGroup mAg;

  /**
   * The subclass passes 0 for _localFieldCount, since this layout registers no observable fields;
   * the views arrive in exactly this parameter order.
   */
  protected AgendaItemGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout agendaItemGroup, LinearLayout agendaItemTitleWrapper, View agendaRightLine,
      ImageView arrow, LinearLayout colorBlock, View colorBlockBottom, View colorBlockTop,
      LinearLayout contentBody, TextView date, ImageView idAdd, TextView itemTitle,
      LinearLayout layoutArray, LinearLayout layoutMenu, View line, TextView tvCount,
      TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agendaItemGroup = agendaItemGroup;
    this.agendaItemTitleWrapper = agendaItemTitleWrapper;
    this.agendaRightLine = agendaRightLine;
    this.arrow = arrow;
    this.colorBlock = colorBlock;
    this.colorBlockBottom = colorBlockBottom;
    this.colorBlockTop = colorBlockTop;
    this.contentBody = contentBody;
    this.date = date;
    this.idAdd = idAdd;
    this.itemTitle = itemTitle;
    this.layoutArray = layoutArray;
    this.layoutMenu = layoutMenu;
    this.line = line;
    this.tvCount = tvCount;
    this.tvDelete = tvDelete;
  }

  /**
   * The implementation stores the group and schedules a rebind, so the views change on the next
   * binding pass, not during this call.
   */
  public abstract void setAg(@Nullable AgGroup Ag);

  @Nullable
  public AgGroup getAg() {
    return mAg;
  }

  @NonNull
  public static AgendaItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static AgendaItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<AgendaItemGroupBinding>inflateInternal(inflater, R.layout.agenda_item_group, root, attachToRoot, component);
  }

  @NonNull
  public static AgendaItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static AgendaItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout
    // parameters until the view is added somewhere.
    return ViewDataBinding.<AgendaItemGroupBinding>inflateInternal(inflater, R.layout.agenda_item_group, null, false, component);
  }

  public static AgendaItemGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @Deprecated
  public static AgendaItemGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from agenda_item_group; the cast narrows the base method's
    // ViewDataBinding result.
    return (AgendaItemGroupBinding)bind(component, view, R.layout.agenda_item_group);
  }
}
