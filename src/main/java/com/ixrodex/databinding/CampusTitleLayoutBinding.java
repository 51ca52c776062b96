/*
 * Wraps a title layout: a LinearLayout root and one region TextView. Inflation follows the same
 * inflate-then-bind path as the other bindings, and bind fails with NullPointerException when
 * region_text is absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class CampusTitleLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView regionText;

    private CampusTitleLayoutBinding(LinearLayout rootView, TextView regionText) {
        this.rootView = rootView;
        this.regionText = regionText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CampusTitleLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CampusTitleLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup container,
            boolean attachToParent) {
        // Inflates unattached so bind receives the layout root; a true attachToParent with a null
        // container throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.campus_title_layout, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public static CampusTitleLayoutBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // There is only one lookup, so a failure here always reports region_text.
        missingId: {
            id = R.id.region_text;
            TextView regionText = ViewBindings.findChildViewById(rootView, id);
            if (regionText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new CampusTitleLayoutBinding((LinearLayout) rootView, regionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
