/*
 * Binds a layout holding a looping view pager from the convenientbanner library and a LinearLayout
 * of page-turn points under a LinearLayout root. inflate builds the tree unattached, attaches it
 * only when asked, then calls bind. bind requires both children and throws a NullPointerException
 * naming the first one absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.ixrodex.R;

public final class IncludeViewpagerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CBLoopViewPager cbLoopViewPager;

    public final LinearLayout loPageTurningPoint;

    private IncludeViewpagerBinding(LinearLayout rootView, CBLoopViewPager cbLoopViewPager,
            LinearLayout loPageTurningPoint) {
        this.rootView = rootView;
        this.cbLoopViewPager = cbLoopViewPager;
        this.loPageTurningPoint = loPageTurningPoint;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IncludeViewpagerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static IncludeViewpagerBinding inflate(LayoutInflater layoutInflater, ViewGroup container,
            boolean attachToParent) {
        // Unattached inflation returns the layout root for bind; the container is required only
        // when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.include_viewpager, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public static IncludeViewpagerBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        missingId: {
            id = R.id.cbLoopViewPager;
            // findChildViewById is generic, so a view of another class under this id throws
            // ClassCastException at this assignment, not the missing-view exception.
            CBLoopViewPager cbLoopViewPager = ViewBindings.findChildViewById(rootView, id);
            if (cbLoopViewPager == null) {
                break missingId;
            }

            id = R.id.loPageTurningPoint;
            LinearLayout loPageTurningPoint = ViewBindings.findChildViewById(rootView, id);
            if (loPageTurningPoint == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException in this cast.
            return new IncludeViewpagerBinding((LinearLayout) rootView, cbLoopViewPager, loPageTurningPoint);
        }
        // Reached only when one of the two lookups returned null, with id naming that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
