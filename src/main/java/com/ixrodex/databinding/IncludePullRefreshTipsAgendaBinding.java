/*
 * Binds a pull-to-refresh tips layout whose root LinearLayout doubles as agendaTipsBlock. bind
 * therefore takes that field from the root with no lookup, and both rootView and agendaTipsBlock
 * refer to the same object. The other five children are found by id in declared order, and the
 * first one missing raises a NullPointerException naming it. inflate creates the tree unattached
 * and adds it to the container only on request.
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

public final class IncludePullRefreshTipsAgendaBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout agendaTipsBlock;

    public final TextView agendaTipsTextPrefix;

    public final TextView agendaTipsTextSuffix;

    public final LinearLayout agendaTipsTopText;

    public final TextView pollDownRefresh;

    public final TextView tipsSlideLeft;

    private IncludePullRefreshTipsAgendaBinding(LinearLayout rootView, LinearLayout agendaTipsBlock,
            TextView agendaTipsTextPrefix, TextView agendaTipsTextSuffix, LinearLayout agendaTipsTopText,
            TextView pollDownRefresh, TextView tipsSlideLeft) {
        this.rootView = rootView;
        this.agendaTipsBlock = agendaTipsBlock;
        this.agendaTipsTextPrefix = agendaTipsTextPrefix;
        this.agendaTipsTextSuffix = agendaTipsTextSuffix;
        this.agendaTipsTopText = agendaTipsTopText;
        this.pollDownRefresh = pollDownRefresh;
        this.tipsSlideLeft = tipsSlideLeft;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IncludePullRefreshTipsAgendaBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static IncludePullRefreshTipsAgendaBinding inflate(LayoutInflater layoutInflater, ViewGroup container,
            boolean attachToParent) {
        // Inflates with attach false so bind receives the layout root, which it needs for
        // agendaTipsBlock; the container must be non-null when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.include_pull_refresh_tips_agenda, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public static IncludePullRefreshTipsAgendaBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        missingId: {
            // This cast runs before any id is set, so a root of another type throws
            // ClassCastException instead of the missing-view exception.
            LinearLayout agendaTipsBlock = (LinearLayout) rootView;

            // Lookups start here; any early exit from this point leaves id set to a real child id
            // for the message.
            id = R.id.agenda_tips_text_prefix;
            TextView agendaTipsTextPrefix = ViewBindings.findChildViewById(rootView, id);
            if (agendaTipsTextPrefix == null) {
                break missingId;
            }

            id = R.id.agenda_tips_text_suffix;
            TextView agendaTipsTextSuffix = ViewBindings.findChildViewById(rootView, id);
            if (agendaTipsTextSuffix == null) {
                break missingId;
            }

            id = R.id.agenda_tips_top_text;
            LinearLayout agendaTipsTopText = ViewBindings.findChildViewById(rootView, id);
            if (agendaTipsTopText == null) {
                break missingId;
            }

            id = R.id.poll_down_refresh;
            // For example, if poll_down_refresh is absent, id still holds that id when the block
            // is left, and the message names it.
            TextView pollDownRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pollDownRefresh == null) {
                break missingId;
            }

            id = R.id.tips_slide_left;
            TextView tipsSlideLeft = ViewBindings.findChildViewById(rootView, id);
            if (tipsSlideLeft == null) {
                break missingId;
            }

            // Passes the root twice, once as the root and once as agendaTipsBlock.
            return new IncludePullRefreshTipsAgendaBinding((LinearLayout) rootView, agendaTipsBlock,
                agendaTipsTextPrefix, agendaTipsTextSuffix, agendaTipsTopText, pollDownRefresh, tipsSlideLeft);
        }
        // getResourceName turns the held id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
