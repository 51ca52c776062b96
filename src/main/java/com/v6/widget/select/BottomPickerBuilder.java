/*
 * Builds a dialog pinned to the bottom of the screen that shows entity names on a wheel picker.
 * When Done is tapped, it passes the chosen entity's id to the listener and closes. The
 * mSelectedId field is shared state: build positions the wheel from it, each wheel move overwrites
 * it, and the Done handler reads it.
 */
package com.v6.widget.select;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.v6.IxroDex;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.databinding.DialogBottomPickerBinding;

import java.util.ArrayList;
import java.util.List;

public class BottomPickerBuilder {

    private Context mContext;

    public BottomPickerBuilder(Context context) {
        this.mContext = context;
    }

    public interface OnClickDoneListener {
        void onClick(String id);
    }

    //data中包含id和name的数据
    private List<? extends PickerEntity> mData;
    //默认选中的id
    private String mSelectedId = "";

    /**
     * Invoked from the Done handler with no null check, so it has to be set before the user can
     * tap Done.
     */
    private OnClickDoneListener listener;

    public List<? extends PickerEntity> getData() {
        return mData;
    }

    public void setData(List<? extends PickerEntity> data) {
        this.mData = data;
    }

    public String getSelectedId() {
        return mSelectedId;
    }

    public void setSelectedId(String selectedId) {
        this.mSelectedId = selectedId;
    }

    public OnClickDoneListener getListener() {
        return listener;
    }

    public void setListener(OnClickDoneListener listener) {
        this.listener = listener;
    }

    /**
     * mData is read immediately here, so it must be set first. IDArray and NameArray are filled in
     * step, so a wheel position indexes the same entity in both.
     */
    public Dialog build() {
        final Dialog dialog = new Dialog(mContext, R.style.bottom_dialog);
        final List<String> IDArray = new ArrayList<>();
        final List<String> NameArray = new ArrayList<>();
        for (PickerEntity item : mData) {
            NameArray.add(item.getName());
            IDArray.add(item.getId());
        }

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        final DialogBottomPickerBinding binding = DialogBottomPickerBinding.inflate(layoutInflater, null, false);
        View mDialogView = binding.getRoot();
        binding.done.setOnClickListener(view -> {
            // An id that matches no entry means no preset matched and the wheel was never moved, so
            // the id under the wheel's current position is used.
            if (!IDArray.contains(mSelectedId)) {
                mSelectedId = IDArray.get(binding.content.getSelectedItemPosition());
            }
            listener.onClick(mSelectedId);
            dialog.dismiss();
        });

        binding.content.setData(NameArray);
        // Writes to the builder's own field, so the last wheel choice also stays visible through
        // getSelectedId after the dialog closes.
        binding.content.setOnItemSelectedListener((picker, item, position) -> mSelectedId = IDArray.get(position));
        // The loop does not stop at a match, so with duplicate ids the last one wins: ids [a, b,
        // a] with preset a put the wheel on position 2.
        for (int i = 0; i < IDArray.size(); i++) {
            if (IDArray.get(i).equals(mSelectedId)) {
                binding.content.setSelectedItemPosition(i);
            }
        }

        // Set content views
        dialog.setContentView(mDialogView);
        Window dialogWindow = dialog.getWindow();

        // Set the dialog to a bottom bar
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = IxroDex.getScreenWidth();
            dialogWindow.setAttributes(lp);
        }
        return dialog;
    }
}
