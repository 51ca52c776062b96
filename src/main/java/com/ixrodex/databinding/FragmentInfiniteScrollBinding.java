/*
 * Wraps a LinearLayout root holding a single RecyclerView. inflate builds the tree, attaches it
 * only on request, and bind fails with NullPointerException if the list is missing.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class FragmentInfiniteScrollBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    private FragmentInfiniteScrollBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentInfiniteScrollBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentInfiniteScrollBinding inflate(LayoutInflater layoutInflater, ViewGroup container,
            boolean attachToParent) {
        // Inflated unattached so the returned View is the layout root; attaching later with a null
        // container throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.fragment_infinite_scroll, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public static FragmentInfiniteScrollBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // With one lookup, the labeled block can only exit early for recyclerView.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException in this cast.
            return new FragmentInfiniteScrollBinding((LinearLayout) rootView, recyclerView);
        }
        // The message carries the full resource name of the recyclerView id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
