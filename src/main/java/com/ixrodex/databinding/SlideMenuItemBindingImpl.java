/*
 * Binds one slide menu row to a HomeIcons entity. The label goes to slideMenuDescription, the
 * count goes to slideMenuCount, and the icon's visibility depends on whether the entity has an
 * icon id and on the app-wide hide setting. setEntity and the entity's change notifications set
 * bits in mDirtyFlags. executeBindings later copies and clears those bits under the lock and
 * updates only the views whose inputs those bits cover. Bit 0x1 marks a new or fully changed
 * entity, 0x2 a count change, and 0x4 the full refresh from invalidateAll.
 */
package com.ixrodex.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixrodex.AppConfig;
import com.ixrodex.BR;
import com.ixrodex.main.source.meetings.entities.HomeIcons;

public class SlideMenuItemBindingImpl extends SlideMenuItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public SlideMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views from the root. Index 0 is the root LinearLayout, and
        // indexes 1 to 3 go to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SlideMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the entity is observed, under local id 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are reset to null once mapBindings has read them.
        this.mboundView0.setTag(null);
        this.slideMenuCount.setTag(null);
        this.slideMenuDescription.setTag(null);
        this.slideMenuIcon.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first executeBindings takes every branch guarded by 0x7 or 0x5.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any pending 0x1 or 0x2 is folded into the full
                // refresh.
                mDirtyFlags = 0x4L;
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
        // Only BR.entity is accepted; any other id returns false and changes nothing.
        if (BR.entity == variableId) {
            setEntity((HomeIcons) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable HomeIcons Entity) {
        // Registers the entity as observed field 0, so its property changes arrive at
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((HomeIcons) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(HomeIcons Entity, int fieldId) {
        // BR._all means any property may have changed, so it is treated like a new entity (0x1).
        // BR.count sets only 0x2, which later skips the label and icon work.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.count) {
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
        synchronized(this) {
            // Copying and clearing under the lock means changes flagged while the views update are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeIcons entity = mEntity;
        String entityGetLabel = null;
        boolean entityIconIdIsEmpty = false;
        boolean campusNotNew = false;
        String entityIconId = null;
        int entityCount = 0;
        String entityCountStringEntityCount = null;
        boolean entityCountGreaterThanEqualTo1 = false;
        boolean hideIcon = false;
        int slideMenuIconVisibility = 0;
        int slideMenuCountVisibility = 0;

        // 0x7 covers all three input bits. The bits from 0x8 upward are set only during this pass,
        // and 0x100 alone decides below whether the notification setting is read.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (entity != null) {
                    entityIconId = entity.getIcon_id();
                    entityGetLabel = entity.getLabel();
                }
                // A null entity leaves entityIconId null, which counts as empty, so the icon is
                // hidden, and the label concatenation turns the null into the text "null".
                entityIconIdIsEmpty = TextUtils.isEmpty(entityIconId);
                entityGetLabel = ("") + (entityGetLabel);
                if(entityIconIdIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                // Items without an icon id always hide the icon
                hideIcon = entityIconIdIsEmpty ? true : AppConfig.INSTANCE.getHideSlideMenuIcons();
                if(hideIcon) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                slideMenuIconVisibility = hideIcon ? View.GONE : View.VISIBLE;
            }

            // A null entity gives a count of 0. For example, a count of 3 gives the text "3" and
            // sets 0x100, while a count of 0 gives "0" and sets 0x80.
            entityCount = entity != null ? entity.getCount() : 0;

            entityCountGreaterThanEqualTo1 = entityCount >= 1 ? true : false;
            entityCountStringEntityCount = ("") + (entityCount);
            if(entityCountGreaterThanEqualTo1) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }

        if ((dirtyFlags & 0x100L) != 0) {
                // Read only when the count is at least 1, since a lower count hides the badge
                // whatever this setting holds.
                campusNotNew = !AppConfig.INSTANCE.getNotificationCampusNew();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The count is shown only when positive and campus notifications are not new
            boolean showCount = entityCountGreaterThanEqualTo1 ? campusNotNew : false;
            if(showCount) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            // Example: count 3 with getNotificationCampusNew false gives VISIBLE; the same count
            // with it true, or a count of 0, gives GONE.
            slideMenuCountVisibility = showCount ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Count text and visibility are rewritten whenever any of the three input bits is set,
            // including a label-only change.
            TextViewBindingAdapter.setText(this.slideMenuCount, entityCountStringEntityCount);
            this.slideMenuCount.setVisibility(slideMenuCountVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Skipped for a count-only change (0x2), so the label and icon keep their last values.
            TextViewBindingAdapter.setText(this.slideMenuDescription, entityGetLabel);
            this.slideMenuIcon.setVisibility(slideMenuIconVisibility);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
