// Stand-in for XPopup (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.widget.SmartDragLayout;

/** Placed below its atView (above when there is no room below, or when asked). */
public class AttachPopupView extends BasePopupView {
    protected SmartDragLayout attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        attachPopupContainer = new SmartDragLayout(context);
    }

    protected void addInnerContent() {
        inflateImpl(attachPopupContainer);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        int width = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        addContainer(attachPopupContainer, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        attachPopupContainer.maxHeight = getMaxHeight();
        if (attachPopupContainer.getChildCount() == 0) addInnerContent();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View at = popupInfo.atView;
        // Without an atView the content stays at the top-left corner; XPopup instead throws when
        // neither atView nor a touch point was given before show.
        if (at == null) return;
        int[] atLocation = new int[2];
        int[] myLocation = new int[2];
        at.getLocationOnScreen(atLocation);
        getLocationOnScreen(myLocation);
        int x = atLocation[0] - myLocation[0];
        int y = atLocation[1] - myLocation[1];
        View content = attachPopupContainer;
        float contentX = popupInfo.isCenterHorizontal ? x + (at.getWidth() - content.getWidth()) / 2f : x;
        content.setX(Math.max(0, Math.min(contentX, getWidth() - content.getWidth())));
        boolean below = popupInfo.popupPosition == PopupPosition.Bottom
                || (popupInfo.popupPosition == null && y + at.getHeight() + content.getHeight() <= getHeight());
        content.setY(below ? y + at.getHeight() + popupInfo.offsetY : y - content.getHeight() - popupInfo.offsetY);
    }
}
