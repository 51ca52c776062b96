/*
 * Base for the data-bound slide-menu row: it holds the count, description and icon views and the
 * HomeIcons entity the row shows. The concrete subclass that the data binding library creates
 * implements setEntity, and getEntity reads back what was stored.
 */
package com.ixrodex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrodex.main.source.meetings.entities.HomeIcons;

/**
 * Abstract: the data binding library creates the concrete subclass for slide_menu_item.
 */
public abstract class SlideMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView slideMenuCount;

  @NonNull
  public final TextView slideMenuDescription;

  @NonNull
  public final ImageView slideMenuIcon;

  /**
   * Null until setEntity stores a value; getEntity returns it as is.
   */
  @Nullable
  protected HomeIcons mEntity;

  protected SlideMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView slideMenuCount, TextView slideMenuDescription, ImageView slideMenuIcon) {
    // The binding component, root and local field count go to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.slideMenuCount = slideMenuCount;
    this.slideMenuDescription = slideMenuDescription;
    this.slideMenuIcon = slideMenuIcon;
  }

  /**
   * Left to the concrete subclass, which stores the entity in mEntity.
   */
  public abstract void setEntity(@Nullable HomeIcons entity);

  @Nullable
  public HomeIcons getEntity() {
    return mEntity;
  }
}
