/*
 * Binds a popup list item with two checkboxes, a label and an image under a LinearLayoutCompat
 * root. inflate creates the tree unattached, adds it to the container only when asked, and calls
 * bind. bind requires all four children, checks them in declared order, and reports the first one
 * absent in a NullPointerException.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class GlobalNewPopupItemBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final CheckBox filterCheckBoxMultiple;

    public final CheckBox filterCheckBoxSingle;

    public final TextView filterLabel;

    public final ImageView mec2PopupHomeCampus;

    private GlobalNewPopupItemBinding(LinearLayoutCompat rootView, CheckBox filterCheckBoxMultiple,
            CheckBox filterCheckBoxSingle, TextView filterLabel, ImageView mec2PopupHomeCampus) {
        this.rootView = rootView;
        this.filterCheckBoxMultiple = filterCheckBoxMultiple;
        this.filterCheckBoxSingle = filterCheckBoxSingle;
        this.filterLabel = filterLabel;
        this.mec2PopupHomeCampus = mec2PopupHomeCampus;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static GlobalNewPopupItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static GlobalNewPopupItemBinding inflate(LayoutInflater layoutInflater, ViewGroup container,
            boolean attachToParent) {
        // Unattached inflation keeps the layout root as the value passed to bind; the container
        // must be non-null when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.global_new_popup_item, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public static GlobalNewPopupItemBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Both checkboxes are looked up and required at bind time; for example, a layout without
        // filter_checkBox_single fails there before the label is checked.
        missingId: {
            id = R.id.filter_checkBox_multiple;
            CheckBox filterCheckBoxMultiple = ViewBindings.findChildViewById(rootView, id);
            if (filterCheckBoxMultiple == null) {
                break missingId;
            }

            id = R.id.filter_checkBox_single;
            CheckBox filterCheckBoxSingle = ViewBindings.findChildViewById(rootView, id);
            if (filterCheckBoxSingle == null) {
                break missingId;
            }

            id = R.id.filter_label;
            TextView filterLabel = ViewBindings.findChildViewById(rootView, id);
            if (filterLabel == null) {
                break missingId;
            }

            // The last lookup; it runs only when the three before it succeeded.
            id = R.id.mec2_popup_home_campus;
            ImageView mec2PopupHomeCampus = ViewBindings.findChildViewById(rootView, id);
            if (mec2PopupHomeCampus == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat, otherwise this cast throws
            // ClassCastException.
            return new GlobalNewPopupItemBinding((LinearLayoutCompat) rootView, filterCheckBoxMultiple,
                filterCheckBoxSingle, filterLabel, mec2PopupHomeCampus);
        }
        // Only an early exit reaches here, so id names the one missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
