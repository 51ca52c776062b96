/*
 * Concrete binding for the agenda detail screen: it locates the layout's views, tracks what
 * changed in a bit set, and pushes DetailVm data into the title, time, room, description and menu
 * views during executeBindings. setVm and changes reported by the two observable fields, agMenuObs
 * and dateFromTo, only set bits in mDirtyFlags and request a rebind. executeBindings later reads
 * the bits, fetches only the affected values and updates only the matching views. Bit 0x1 is the
 * menu observable, 0x2 the date observable, 0x4 a new view model and 0x8 a full invalidation.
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

public class AgendaDetailFragmentBindingImpl extends AgendaDetailFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views with an id but no binding expression go to slots 6 to 22 of the bindings array; slots
    // 0 to 5 hold the root and the five views with expressions, which mapBindings finds through
    // their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.join_with_pass, 6);
    sViewsWithIds.put(R.id.text_join_with_pass, 7);
    sViewsWithIds.put(R.id.btn_join_with_pass, 8);
    sViewsWithIds.put(R.id.layout_join, 9);
    sViewsWithIds.put(R.id.agenda_details_divider, 10);
    sViewsWithIds.put(R.id.leader_block, 11);
    sViewsWithIds.put(R.id.label_leader, 12);
    sViewsWithIds.put(R.id.leader_line, 13);
    sViewsWithIds.put(R.id.leaderLayout, 14);
    sViewsWithIds.put(R.id.agenda_details_divider_2, 15);
    sViewsWithIds.put(R.id.attendees_block, 16);
    sViewsWithIds.put(R.id.attendeesTitle, 17);
    sViewsWithIds.put(R.id.attendeesSearch, 18);
    sViewsWithIds.put(R.id.edt_searchkey, 19);
    sViewsWithIds.put(R.id.btn_search, 20);
    sViewsWithIds.put(R.id.btn_showAttendees, 21);
    sViewsWithIds.put(R.id.btn_show_attendee_label, 22);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView scrollView;

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 0x8.
   */
  private long mDirtyFlags = -1L;

  public AgendaDetailFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private AgendaDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 observable slots: slot 0 for vm.agMenuObs and slot 1 for vm.dateFromTo, matching the ids
    // handled in onFieldChange.
    super(bindingComponent, root, 2
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (com.ixrodex.widget.CButton) bindings[8]
        , (com.ixrodex.widget.CButton) bindings[20]
        , (com.ixrodex.widget.CButton) bindings[22]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.EditText) bindings[19]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (android.view.View) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the tags mapBindings used to locate the bound views, leaving those tags free for
    // other code.
    this.agendaBtnLayout.setTag(null);
    this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.tvAgendaDescription.setTag(null);
    this.tvAgendaTime.setTag(null);
    this.tvAgendaTitle.setTag(null);
    this.tvAgendaWhere.setTag(null);
    // Stores this binding on the root view, so a later bind on the same view returns this instance
    // instead of creating another.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit; every mask tested in executeBindings includes it, so the
        // next pass rereads all values.
        mDirtyFlags = 8L;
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
    // Only the vm variable exists in this layout; any other id returns false so a generic caller
    // can tell the variable was not applied. A value of the wrong type fails the cast.
    if (BR.vm == variableId) {
      setVm((com.ixrodex.agenda.detail.DetailVm) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.ixrodex.agenda.detail.DetailVm Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Example: with nothing else pending the flags become 0x4, which intersects 0xd, 0xc and
      // 0xe, so the menu, the data texts and the time are all rebound.
      mDirtyFlags |= 0x4L;
    }
    // Lets anything observing this binding's vm property learn of the new value before the
    // deferred view update runs.
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmAgMenuObs((androidx.databinding.ObservableField<java.util.List<com.ixrodex.agenda.detail.AgendaMenu>>) object, fieldId);
      case 1 :
        return onChangeVmDateFromTo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmAgMenuObs(androidx.databinding.ObservableField<java.util.List<com.ixrodex.agenda.detail.AgendaMenu>> VmAgMenuObs, int fieldId) {
    // ObservableField.set reports its change with BR._all, so only that id marks the menu dirty;
    // returning true tells the base class to request a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmDateFromTo(androidx.databinding.ObservableField<java.lang.String> VmDateFromTo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a change that arrives while views are being
    // updated sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ixrodex.agenda.AgendaDetailVo vmData = null;
    java.lang.String vmDataRoom = null;
    java.util.List<com.ixrodex.agenda.detail.AgendaMenu> vmAgMenuObsGet = null;
    java.lang.String vmDateFromToGet = null;
    com.ixrodex.agenda.detail.DetailVm vm = mVm;
    java.lang.String vmDataDescription = null;
    java.lang.String vmDataName = null;
    androidx.databinding.ObservableField<java.lang.String> vmDateFromTo = null;
    androidx.databinding.ObservableField<java.util.List<com.ixrodex.agenda.detail.AgendaMenu>> vmAgMenuObs = null;

    if ((dirtyFlags & 0xfL) != 0) {



                // 0xd covers menu changed, new vm or full refresh; a date-only change (0x2) skips
                // this block and leaves the menu untouched.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (vm != null) {
                            // read vm.agMenuObs
                            vmAgMenuObs = vm.getAgMenuObs();
                        }
                        // Moves the slot-0 listener to the current observable and drops the one on
                        // any previous object; with a null vm the slot ends up with no listener.
                        updateRegistration(0, vmAgMenuObs);
                }
                // vm.data is not observable, so its fields are reread only when the whole view
                // model is replaced (0x4) or everything is invalidated (0x8).
                if ((dirtyFlags & 0xcL) != 0) {

                        if (vm != null) {
                            // read vm.data
                            vmData = vm.getData();
                        }


                        if (vmData != null) {
                                // read vm.data.room
                                vmDataRoom = vmData.getRoom();
                                // read vm.data.description
                                vmDataDescription = vmData.getDescription();
                                // read vm.data.name
                                vmDataName = vmData.getName();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (vm != null) {
                            // read vm.dateFromTo
                            vmDateFromTo = vm.getDateFromTo();
                        }
                        // Same listener swap for slot 1, so later set calls on the date field
                        // reach onChangeVmDateFromTo.
                        updateRegistration(1, vmDateFromTo);
                }


                if ((dirtyFlags & 0xdL) != 0) {

                        if (vmAgMenuObs != null) {
                            // read vm.agMenuObs.get()
                            vmAgMenuObsGet = vmAgMenuObs.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (vmDateFromTo != null) {
                            // read vm.dateFromTo.get()
                            vmDateFromToGet = vmDateFromTo.get();
                        }
                }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        com.ixrodex.agenda.detail.AgendaDetailFragmentKt.bindAgMenu(this.agendaBtnLayout, vmAgMenuObsGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        com.melvetix.common.DataBinderKt.setTextOrGone(this.tvAgendaDescription, vmDataDescription);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgendaTitle, vmDataName);
        com.melvetix.common.DataBinderKt.setTextOrGone(this.tvAgendaWhere, vmDataRoom);
    }
    // Example: a change to dateFromTo alone leaves the flags at 0x2, so only this branch runs and
    // only tvAgendaTime is updated.
    if ((dirtyFlags & 0xeL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgendaTime, vmDateFromToGet);
    }
  }
}
