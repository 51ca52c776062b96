/*
 * Concrete binding for agenda_list_fragment that maps the inflated view tree into the fields of
 * AgendaListFragmentBinding. Construction collects views into an 18-slot array through
 * mapBindings, using sViewsWithIds to place each id at a fixed index, then hands slots 2 to 17 to
 * the superclass. Dirty flags, guarded by synchronized(this), mark pending work: invalidateAll
 * sets one bit and requests a rebind, and executeBindings clears them. executeBindings only clears
 * the flags and sets no view property.
 */
package com.ixrodex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrodex.BR;
import com.ixrodex.R;
import com.ixrodex.agenda.AgendaVm;
import com.ixrodex.legacy.widget.refreshView.CoolRefreshView;
import com.ixrodex.widget.CButton;
import com.ixrodex.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class AgendaListFragmentBindingImpl extends AgendaListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed here,
        // and the constructor reads them as the outer LinearLayout and an included layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agenda_admin_tips_div, 2);
        sViewsWithIds.put(R.id.agenda_admin_tips, 3);
        sViewsWithIds.put(R.id.btn_agenda_admin, 4);
        sViewsWithIds.put(R.id.tab, 5);
        sViewsWithIds.put(R.id.agenda_list_fragment_radio_buttons, 6);
        sViewsWithIds.put(R.id.tab_full, 7);
        sViewsWithIds.put(R.id.tab_my, 8);
        sViewsWithIds.put(R.id.date_block, 9);
        sViewsWithIds.put(R.id.date_tabs, 10);
        sViewsWithIds.put(R.id.tv_empty, 11);
        sViewsWithIds.put(R.id.venue_name, 12);
        sViewsWithIds.put(R.id.div_clear_filter, 13);
        sViewsWithIds.put(R.id.agenda_list_fragment_filters_text, 14);
        sViewsWithIds.put(R.id.btn_clear_filter, 15);
        sViewsWithIds.put(R.id.refresh_view, 16);
        sViewsWithIds.put(R.id.viewPager, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView01;
    @Nullable
    private final IncludePullRefreshTipsAgendaBinding mboundView0;

    public AgendaListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest index in sViewsWithIds plus one, so every mapped view has a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AgendaListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed by sViewsWithIds. For example, R.id.agenda_admin_tips maps to 3, so
        // bindings[3] is passed as agendaAdminTips, and a changed index there must change here
        // too. The 0 is the local field count, since no observable fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[14]
            , (RadioGroup) bindings[6]
            , (ImageView) bindings[4]
            , (CButton) bindings[15]
            , (RelativeLayout) bindings[9]
            , (TabLayout) bindings[10]
            , (LinearLayout) bindings[13]
            , (CoolRefreshView) bindings[16]
            , (RelativeLayout) bindings[5]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (NoScrollViewPager) bindings[17]
            );
        // The included pull-refresh tips view may be absent, in which case mboundView0 stays null
        // and nothing is bound to it.
        this.mboundView0 = bindings[1] != null ? IncludePullRefreshTipsAgendaBinding.bind((View) bindings[1]) : null;
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by this single bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. After construction this stays true until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted. Any other id returns false and leaves the binding unchanged, and
        // a value that is not an AgendaVm fails the cast.
        if (BR.vm == variableId) {
            setVm((AgendaVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AgendaVm Vm) {
        // Only stores the model. It neither sets a dirty bit nor requests a rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to zero is the whole binding step, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
