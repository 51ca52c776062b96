/*
 * Collects six views of a country picker screen under a ConstraintLayout root: back image, list,
 * search row and field, title, and a plain View. inflate creates the tree unattached, optionally
 * adds it to the container, then calls bind. bind checks each id in declared order and stops at
 * the first one missing. The exception therefore names only that view, even if later ones are also
 * absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class FragmentCountryPickerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView countryPickerBack;

    public final RecyclerView countryPickerList;

    public final LinearLayout countryPickerSearch;

    public final EditText countryPickerSearchEt;

    public final TextView countryPickerTitle;

    public final View view;

    private FragmentCountryPickerBinding(ConstraintLayout rootView, ImageView countryPickerBack,
            RecyclerView countryPickerList, LinearLayout countryPickerSearch, EditText countryPickerSearchEt,
            TextView countryPickerTitle, View view) {
        this.rootView = rootView;
        this.countryPickerBack = countryPickerBack;
        this.countryPickerList = countryPickerList;
        this.countryPickerSearch = countryPickerSearch;
        this.countryPickerSearchEt = countryPickerSearchEt;
        this.countryPickerTitle = countryPickerTitle;
        this.view = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCountryPickerBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null container and false, so the root is neither attached nor given parent
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentCountryPickerBinding inflate(LayoutInflater layoutInflater, ViewGroup container,
            boolean attachToParent) {
        // Attach is false here even when attachToParent is true, so bind sees the layout root; the
        // root is added to the container afterwards, which must then be non-null.
        View root = layoutInflater.inflate(R.layout.fragment_country_picker, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    public static FragmentCountryPickerBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Lookups run in this order; for example, if both the list and the title are missing, the
        // message reports country_picker_list.
        missingId: {
            id = R.id.country_picker_back;
            ImageView countryPickerBack = ViewBindings.findChildViewById(rootView, id);
            if (countryPickerBack == null) {
                break missingId;
            }

            id = R.id.country_picker_list;
            RecyclerView countryPickerList = ViewBindings.findChildViewById(rootView, id);
            if (countryPickerList == null) {
                break missingId;
            }

            id = R.id.country_picker_search;
            LinearLayout countryPickerSearch = ViewBindings.findChildViewById(rootView, id);
            if (countryPickerSearch == null) {
                break missingId;
            }

            id = R.id.country_picker_search_et;
            EditText countryPickerSearchEt = ViewBindings.findChildViewById(rootView, id);
            if (countryPickerSearchEt == null) {
                break missingId;
            }

            id = R.id.country_picker_title;
            TextView countryPickerTitle = ViewBindings.findChildViewById(rootView, id);
            if (countryPickerTitle == null) {
                break missingId;
            }

            id = R.id.view;
            // Typed as plain View, so any view class carrying this id satisfies the check.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new FragmentCountryPickerBinding((ConstraintLayout) rootView, countryPickerBack,
                countryPickerList, countryPickerSearch, countryPickerSearchEt, countryPickerTitle, view);
        }
        // Reached only through an early exit from the labeled block, with id holding the last id
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
