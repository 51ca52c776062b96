/*
 * Concrete binding for one agenda group row: it locates the row's views and, when a group is set
 * or everything is invalidated, copies the group's time range, name, item count and location into
 * four text views. setAg and invalidateAll only record a dirty bit and request a rebind, and
 * executeBindings then reads all values from the current AgGroup in one pass. No observable fields
 * are registered, so changes inside an AgGroup reach the views only after setAg or invalidateAll
 * is called again.
 */
package com.ixrodex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrodex.BR;
import com.ixrodex.R;

public class AgendaItemGroupBindingImpl extends AgendaItemGroupBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids listed here map to slots 5 to 15; slots 0 to 4 are the root and the four text views that
    // receive values.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_menu, 5);
    sViewsWithIds.put(R.id.content_body, 6);
    sViewsWithIds.put(R.id.line, 7);
    sViewsWithIds.put(R.id.agenda_item_title_wrapper, 8);
    sViewsWithIds.put(R.id.id_add, 9);
    sViewsWithIds.put(R.id.agenda_right_line, 10);
    sViewsWithIds.put(R.id.layout_array, 11);
    sViewsWithIds.put(R.id.arrow, 12);
    sViewsWithIds.put(R.id.colorBlock, 13);
    sViewsWithIds.put(R.id.colorBlockTop, 14);
    sViewsWithIds.put(R.id.colorBlockBottom, 15);
  }

  /**
   * Bit 0x1 means a new group was set and 0x2 a full refresh; the constructor replaces the initial
   * all-ones value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public AgendaItemGroupBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private AgendaItemGroupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observable slots, which is why onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[8]
        , (android.view.View) bindings[10]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[14]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[5]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.agendaItemGroup.setTag(null);
    this.date.setTag(null);
    this.itemTitle.setTag(null);
    this.tvCount.setTag(null);
    this.tvDelete.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.ag == variableId) {
      setAg((com.ixrodex.agenda.agendaTreeView.AgGroup) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAg(@Nullable com.ixrodex.agenda.agendaTreeView.AgGroup Ag) {
    this.mAg = Ag;
    synchronized(this) {
      // Example: flags 0x1 intersect the 0x3 mask, so the next pass rereads every value from the
      // new group.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.ag);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and zeroed under the lock, so a setAg arriving mid-pass triggers another
    // pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ixrodex.agenda.AgendaVo agGroupData = null;
    java.lang.String agGroupTimeBetween = null;
    int agGroupItemsCount = 0;
    com.ixrodex.agenda.agendaTreeView.AgGroup ag = mAg;
    java.lang.String agGroupDataLocation = null;
    java.lang.String agGroupDataName = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null group the strings stay null and the count stays 0, and those
                // defaults are what get bound.
                if (ag != null) {
                    // read ag.data
                    agGroupData = ag.getData();
                    // read ag.timeBetween
                    agGroupTimeBetween = ag.getTimeBetween();
                    // read ag.itemsCount
                    agGroupItemsCount = ag.getItemsCount();
                }


                if (agGroupData != null) {
                    // read ag.data.location
                    agGroupDataLocation = agGroupData.getLocation();
                    // read ag.data.name
                    agGroupDataName = agGroupData.getName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, agGroupTimeBetween);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, agGroupDataName);
        com.melvetix.common.DataBinderKt.setNumOrGone(this.tvCount, agGroupItemsCount);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDelete, agGroupDataLocation);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: with no registered observables there is never a field change to record.
    return false;
  }
}
