// Stand-in for XPopup (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.widget.SmartDragLayout;

public class BottomPopupView extends BasePopupView {
    protected SmartDragLayout bottomPopupContainer;

    public BottomPopupView(@NonNull Context context) {
        super(context);
        bottomPopupContainer = new SmartDragLayout(context);
    }

    protected void addInnerContent() {
        inflateImpl(bottomPopupContainer);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // The container never reacts to drags, so this popup cannot be swiped down to dismiss as
        // in XPopup.
        addContainer(bottomPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bottomPopupContainer.maxHeight = getMaxHeight();
        if (bottomPopupContainer.getChildCount() == 0) addInnerContent();
    }
}
