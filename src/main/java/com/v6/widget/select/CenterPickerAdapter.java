/*
 * Shows each PickerEntity as a checkable row and changes the caller's list of selected ids in
 * place. In single choice, a tap replaces the selection with the row's id. Otherwise a tap adds or
 * removes that id. Then every row is redrawn and onPicked runs. A row is checked only when its id
 * is in the list, so the list passed in sets the first ticks, and getSelectedIds returns that same
 * list.
 */
package com.v6.widget.select;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of names to tick: one at a time in single choice, any number otherwise.
 */
public class CenterPickerAdapter extends RecyclerView.Adapter<CenterPickerAdapter.Holder> {
    private final Context mContext;
    private final boolean isSingleChoice;
    private final List<String> mSelectedIds;
    private final List<? extends PickerEntity> mData;
    private Runnable onPicked;

    public CenterPickerAdapter(Context context, boolean isSingleChoice, List<String> selectedIds, List<? extends PickerEntity> data) {
        mContext = context;
        this.isSingleChoice = isSingleChoice;
        // Kept as given, so it must allow changes, and the caller sees each change.
        mSelectedIds = selectedIds;
        mData = data;
    }

    public List<String> getSelectedIds() {
        return mSelectedIds;
    }

    public void setOnPicked(Runnable onPicked) {
        this.onPicked = onPicked;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckedTextView view = new CheckedTextView(mContext);
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // A radio icon for single choice, a checkbox otherwise. setChecked on bind sets the mark's
        // state.
        view.setCheckMarkDrawable(isSingleChoice ? android.R.drawable.btn_radio : android.R.drawable.checkbox_off_background);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PickerEntity item = mData.get(position);
        holder.view.setText(item.getName());
        holder.view.setChecked(mSelectedIds.contains(item.getId()));
        holder.view.setOnClickListener(v -> {
            if (isSingleChoice) {
                mSelectedIds.clear();
                mSelectedIds.add(item.getId());
            } else if (!mSelectedIds.remove(item.getId())) {
                mSelectedIds.add(item.getId());
            }
            // Redraws the whole list, since in single choice the row selected before changes too.
            notifyDataSetChanged();
            if (onPicked != null) onPicked.run();
        });
    }

    @Override
    public int getItemCount() {
        // Null data gives no rows.
        return mData == null ? 0 : mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckedTextView view;

        Holder(CheckedTextView view) {
            super(view);
            this.view = view;
        }
    }
}
