/*
 * Binds a profile layout's views to a user entity and a location label. Each setter stores its
 * value, sets its bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears
 * those bits and pushes only the affected values into the avatar, title, name and location views.
 * Views with binding tags come from slots 0 to 4 of the array built by mapBindings, and views
 * known only by ID come from slots 5 to 8 listed in sViewsWithIds. Flag reads and writes hold the
 * instance lock.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixrodex.user.source.entities.UserEntity;
import com.v6.ui.DataBinder;
import com.cyrozo.ixrodex.R;

public class PageProfileBindingImpl extends PageProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each ID-only view to its slot in the bindings array; slots 0 to 4 are taken by
        // tagged views, so the array passed to mapBindings needs 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_link, 5);
        sViewsWithIds.put(R.id.btn_link_or, 6);
        sViewsWithIds.put(R.id.btn_next, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
    }
    @NonNull
    private final android.widget.LinearLayout boundLayout;
    @NonNull
    private final com.ixrodex.widget.AvatarView avatarView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView locationView;

public PageProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Builds the 9-slot view array first so the private constructor can cast each slot to its view
    // type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
}
private PageProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (com.ixrodex.widget.CButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.ixrodex.widget.CButton) bindings[7]
            , (com.cyrozo.ixrodex.widget.VerSionView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
    this.boundLayout = (android.widget.LinearLayout) bindings[0];
    // Drops the tag used to locate this view during mapBindings; the root gets its own tag
    // afterwards through setRootTag.
    this.boundLayout.setTag(null);
    this.avatarView = (com.ixrodex.widget.AvatarView) bindings[1];
    this.avatarView.setTag(null);
    this.titleView = (android.widget.TextView) bindings[3];
    this.titleView.setTag(null);
    this.locationView = (android.widget.TextView) bindings[4];
    this.locationView.setTag(null);
    this.name.setTag(null);
    setRootTag(root);
    // Starts from the full-invalidation flag so the first executeBindings fills every view even
    // before any variable is set.
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            // Bit 0x4 is inside both masks used by executeBindings (0x5 and 0x6), so one full
            // invalidation refreshes the user views and the location view together; any bits set
            // earlier are replaced, not kept.
            mDirtyFlags = 0x4L;
    }
    requestRebind();
}

@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit remains, that is between a setter or invalidateAll and the next
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 49 goes to setUser and 32 to setLocationLabel; a value of the wrong type fails
    // the cast with ClassCastException, and any other id changes nothing and returns false.
    if (49 == variableId) {
        setUser((UserEntity) variable);
    }
    else if (32 == variableId) {
        setLocationLabel((String) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
}

@Override
public void setUser(@Nullable UserEntity User) {
    this.mUser = User;
    synchronized(this) {
        // Bit 0x1 matches only the 0x5 mask, so a new user refreshes avatar, title and name but
        // leaves the location view alone.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
}
@Override
public void setLocationLabel(@Nullable String LocationLabel) {
    this.mLocationLabel = LocationLabel;
    synchronized(this) {
        // Bit 0x2 matches only the 0x6 mask, so a new label updates just the location view.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
}
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given a local field count of 0, so no observed field exists and this
        // never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a setter running during binding sets fresh bits
            // for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String locationLabel = mLocationLabel;
        com.ixrodex.user.source.entities.UserEntity user = mUser;
        java.lang.String nameStringFromUserFirstNameLastNameJavaLangStringUserUserFirstNameUserUserLastName = null;
        java.lang.String userUserTitle = null;
        java.lang.String userUserFirstName = null;
        java.lang.String userUserLastName = null;

        // With a null user all three strings stay null and Java concatenation turns each null part
        // into the text null, so the name becomes "null null"; first name A and last name B give
        // "A B".
        if ((dirtyFlags & 0x5L) != 0) {

                if (user != null) {
                    // read user.firstName
                    userUserFirstName = user.getFirstName();
                    // read user.lastName
                    userUserLastName = user.getLastName();
                    // read user.title
                    userUserTitle = user.getTitle();
                }
                // read ("") + (user.firstName)
                nameStringFromUserFirstNameLastNameJavaLangStringUserUserFirstNameUserUserLastName = ("") + (userUserFirstName);
                // read (("") + (user.firstName)) + (" ")
                nameStringFromUserFirstNameLastNameJavaLangStringUserUserFirstNameUserUserLastName = (nameStringFromUserFirstNameLastNameJavaLangStringUserUserFirstNameUserUserLastName) + (" ");
                // read ((("") + (user.firstName)) + (" ")) + (user.lastName)
                nameStringFromUserFirstNameLastNameJavaLangStringUserUserFirstNameUserUserLastName = (nameStringFromUserFirstNameLastNameJavaLangStringUserUserFirstNameUserUserLastName) + (userUserLastName);
        }
        // The user views are written only when the user bit or the full-invalidation bit was set;
        // the avatar adapter is still called when user is null.
        if ((dirtyFlags & 0x5L) != 0) {

            DataBinder.userImage(this.avatarView, user);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, userUserTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, nameStringFromUserFirstNameLastNameJavaLangStringUserUserFirstNameUserUserLastName);
        }
        // The location label is written when bit 0x2 or 0x4 is set, for example 0x2 & 0x6 = 0x2.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationView, locationLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): locationLabel
        flag 2 (0x4L): null
    flag mapping end*/
}
