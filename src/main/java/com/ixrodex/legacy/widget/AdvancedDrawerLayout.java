package com.ixrodex.legacy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A DrawerLayout whose openDrawer/closeDrawer can skip the slide animation.
 */
public class AdvancedDrawerLayout extends DrawerLayout {
    private boolean usingAnimation = true;

    public AdvancedDrawerLayout(@NonNull Context context) {
        super(context);
    }

    public AdvancedDrawerLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsingAnimation(boolean usingAnimation) {
        this.usingAnimation = usingAnimation;
    }

    @Override
    public void openDrawer(@NonNull View drawerView) {
        openDrawer(drawerView, usingAnimation);
    }

    @Override
    public void closeDrawer(@NonNull View drawerView) {
        closeDrawer(drawerView, usingAnimation);
    }
}
