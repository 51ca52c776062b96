/*
 * Holds typed references to a selection row's text and checkbox under a LinearLayout root. inflate
 * builds the tree without attaching it, optionally adds it to the container, then calls bind. bind
 * looks up each child by id in turn and throws on the first one missing.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class CampusSelectionItemLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView optionSelectionText;

    public final CheckBox selectionCheckbox;

    private CampusSelectionItemLayoutBinding(LinearLayout rootView, TextView optionSelectionText,
            CheckBox selectionCheckbox) {
        this.rootView = rootView;
        this.optionSelectionText = optionSelectionText;
        this.selectionCheckbox = selectionCheckbox;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CampusSelectionItemLayoutBinding inflate(LayoutInflater layoutInflater) {
        // With no container, the root is never attached and gets no parent layout params at
        // inflation.
        return inflate(layoutInflater, null, false);
    }

    public static CampusSelectionItemLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup container,
            boolean attachToParent) {
        // Always inflates with attach false so the returned View is the layout root rather than
        // the container; the root is added afterwards, and attachToParent true with a null
        // container throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.campus_selection_item_layout, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public static CampusSelectionItemLayoutBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Leaving the labeled block early skips the return and reaches the throw, with id still
        // naming the view that was not found.
        missingId: {
            id = R.id.option_selection_text;
            TextView optionSelectionText = ViewBindings.findChildViewById(rootView, id);
            if (optionSelectionText == null) {
                break missingId;
            }

            id = R.id.selection_checkbox;
            CheckBox selectionCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (selectionCheckbox == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new CampusSelectionItemLayoutBinding((LinearLayout) rootView, optionSelectionText,
                selectionCheckbox);
        }
        // getResourceName returns the full package:type/entry name, which makes up the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
