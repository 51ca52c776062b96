/*
 * Builds a centered dialog listing entity names in a vertical RecyclerView with divider lines. The
 * user picks one or several entries depending on the single-choice flag. build hands the selection
 * list, mode and data to CenterPickerAdapter. It delegates the title bar and its done button to
 * TitleBackwardKt.fix, passing the builder, binding, adapter and dialog together.
 */
package com.v6.widget.select;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.v6.IxroDex;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.databinding.V6DialogListSelectBinding;
import com.cyrozo.ixrodex.ui.main.TitleBackwardKt;
import com.cyrozo.ixrodex.widget.V6DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CenterPickerBuilder {

    private Context mContext;
    //data中包含id和name的数据
    private List<? extends PickerEntity> mData;
    //默认选中的id
    private List<String> mSelectedId;
    /**
     * Shown through the title bar set up in build, which receives it via getTitle.
     */
    private String mTitle;

    private OnClickDoneListener listener;

    /**
     * Read once in build and copied into the adapter, so changing it later does not alter a dialog
     * already built.
     */
    private boolean isSingleChoice = true;

    public CenterPickerBuilder(Context context) {
        this.mContext = context;
    }

    public boolean isSingleChoice() {
        return isSingleChoice;
    }

    public void setSingleChoice(boolean singleChoice) {
        isSingleChoice = singleChoice;
    }

    public List<? extends PickerEntity> getData() {
        return mData;
    }

    public void setData(List<? extends PickerEntity> data) {
        this.mData = data;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public List<String> getSelectedId() {
        return mSelectedId;
    }

    public void setSelectedId(List<String> selectedId) {
        this.mSelectedId = selectedId;
    }

    public OnClickDoneListener getListener() {
        return listener;
    }

    public void setListener(OnClickDoneListener listener) {
        this.listener = listener;
    }

    public Dialog build() {
        final Dialog dialog = new Dialog(mContext);
        // A missing selection becomes an empty list stored back in the field, so the adapter and
        // getSelectedId refer to the same list object.
        if (mSelectedId == null) {
            mSelectedId = new ArrayList<>();
        }
        CenterPickerAdapter pickerAdapter = new CenterPickerAdapter(mContext, isSingleChoice, mSelectedId, mData);

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        final V6DialogListSelectBinding binding = V6DialogListSelectBinding.inflate(layoutInflater, null, false);
        // Exposes this builder to the layout as its builder variable, so layout expressions can
        // read its getters.
        binding.setBuilder(this);
        View mDialogView = binding.getRoot();
        String doneText = mContext.getResources().getString(R.string.done);
        // The title bar and its done button are set up here
        TitleBackwardKt.fix(this, binding, pickerAdapter, dialog, getTitle());

        binding.content.setAdapter(pickerAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        V6DividerItemDecoration itemDecoration = new V6DividerItemDecoration(mContext);
        itemDecoration.setDividerColor(R.color.v6_divider_line_1st);
        itemDecoration.setThickness(2);
        binding.content.addItemDecoration(itemDecoration);
        binding.content.setLayoutManager(linearLayoutManager);

        // Set content views
        dialog.setContentView(mDialogView);
        Window dialogWindow = dialog.getWindow();

        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Uses 90% of the screen width, truncated by the cast: a width of 1080 gives 972, and
            // 1081 gives 972.9, cut to 972.
            lp.width = (int) (IxroDex.getScreenWidth() * 0.9f);
            dialogWindow.setAttributes(lp);
        }
        return dialog;
    }

    /**
     * Takes a list of ids, so one callback shape serves both single- and multiple-choice mode.
     */
    public interface OnClickDoneListener {
        void onClick(List<String> id);
    }
}
