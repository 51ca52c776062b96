/*
 * Wraps a floor layout whose only referenced child is an included header. bind finds that header's
 * root by id and hands it to Spaces2BuildFloorHeaderBinding.bind. The nested binding, not the raw
 * view, is what this class exposes.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class DeprecatedLayoutFloorBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Spaces2BuildFloorHeaderBinding spaces2WidgetBuildFloorHeader;

    private DeprecatedLayoutFloorBinding(LinearLayout rootView,
            Spaces2BuildFloorHeaderBinding spaces2WidgetBuildFloorHeader) {
        this.rootView = rootView;
        this.spaces2WidgetBuildFloorHeader = spaces2WidgetBuildFloorHeader;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DeprecatedLayoutFloorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DeprecatedLayoutFloorBinding inflate(LayoutInflater layoutInflater, ViewGroup container,
            boolean attachToParent) {
        // Unattached inflation keeps the layout root as the value bind receives; the container is
        // only needed when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.deprecated_layout_floor, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public static DeprecatedLayoutFloorBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        missingId: {
            id = R.id.spaces2_widget_build_floor_header;
            // Looked up as a plain View because the header's own binding decides what its root and
            // children must be.
            View spaces2WidgetBuildFloorHeader = ViewBindings.findChildViewById(rootView, id);
            if (spaces2WidgetBuildFloorHeader == null) {
                break missingId;
            }
            // The nested bind does its own lookups and can throw for a view missing inside the
            // header, even though this outer lookup succeeded.
            Spaces2BuildFloorHeaderBinding binding_spaces2WidgetBuildFloorHeader = Spaces2BuildFloorHeaderBinding.bind(spaces2WidgetBuildFloorHeader);

            return new DeprecatedLayoutFloorBinding((LinearLayout) rootView, binding_spaces2WidgetBuildFloorHeader);
        }
        // Reached only when the header root itself is missing, so the message always names
        // spaces2_widget_build_floor_header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
