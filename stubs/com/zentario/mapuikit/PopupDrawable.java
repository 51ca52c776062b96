// Stand-in for the Zentario map UI kit (vendor AAR, not served): a popup drawn on the map.
package com.zentario.mapuikit;

import android.graphics.PointF;
import android.graphics.RectF;

import com.zentario.jmapandroidsdk.rendering_engine.drawables.JDrawable;

public class PopupDrawable extends JDrawable {
    private final OnPopupTapCallback callback;

    public PopupDrawable(RectF bounds, OnPopupTapCallback callback) {
        super(bounds);
        this.callback = callback;
    }

    public void popupTapped(PointF point, Runnable done) {
        if (callback != null) {
            if (point.x > bounds.right - bounds.width() / 4) callback.onCloseButtonTapped();
            else callback.onActionButtonTapped();
        }
        done.run();
    }

    public interface OnPopupTapCallback {
        void onActionButtonTapped();

        void onCloseButtonTapped();
    }
}
