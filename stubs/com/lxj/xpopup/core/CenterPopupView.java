// Stand-in for XPopup (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.widget.SmartDragLayout;

public class CenterPopupView extends BasePopupView {
    protected SmartDragLayout centerPopupContainer;

    public CenterPopupView(@NonNull Context context) {
        super(context);
        centerPopupContainer = new SmartDragLayout(context);
    }

    protected void addInnerContent() {
        inflateImpl(centerPopupContainer);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        int width = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        addContainer(centerPopupContainer, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        centerPopupContainer.maxWidth = getMaxWidth();
        centerPopupContainer.maxHeight = getMaxHeight();
        if (centerPopupContainer.getChildCount() == 0) addInnerContent();
    }
}
