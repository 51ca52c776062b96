/*
 * Declares the data-binding type for the slide_menu_campus_footer layout: six public view fields
 * plus static factories that go through ViewDataBinding's inflate and bind helpers. The class is
 * abstract; the object returned by inflateInternal or bind for this layout id is cast to this
 * type. The overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so
 * only the deprecated overloads let a caller supply a different component.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrodex.R;

public abstract class SlideMenuCampusFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView slideMenuCampusDomain;

  @NonNull
  public final ImageView slideMenuCampusLogo;

  @NonNull
  public final TextView slideMenuFooterCopyright;

  @NonNull
  public final TextView slideMenuFooterTerms;

  @NonNull
  public final TextView slideMenuFooterVersion;

  @NonNull
  public final LinearLayout versionFooter;

  /**
   * Protected, so only subclasses construct it. The binding component, root and local field count
   * go to ViewDataBinding unchanged, and the six views are then kept in final fields.
   */
  protected SlideMenuCampusFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView slideMenuCampusDomain, ImageView slideMenuCampusLogo,
      TextView slideMenuFooterCopyright, TextView slideMenuFooterTerms,
      TextView slideMenuFooterVersion, LinearLayout versionFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slideMenuCampusDomain = slideMenuCampusDomain;
    this.slideMenuCampusLogo = slideMenuCampusLogo;
    this.slideMenuFooterCopyright = slideMenuFooterCopyright;
    this.slideMenuFooterTerms = slideMenuFooterTerms;
    this.slideMenuFooterVersion = slideMenuFooterVersion;
    this.versionFooter = versionFooter;
  }

  @NonNull
  public static SlideMenuCampusFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded to the library rather than handled with addView here, unlike the
    // ViewBinding classes beside it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlideMenuCampusFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload produces the same tree.
    return ViewDataBinding.<SlideMenuCampusFooterBinding>inflateInternal(inflater, R.layout.slide_menu_campus_footer, root, attachToRoot, component);
  }

  @NonNull
  public static SlideMenuCampusFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place the returned root in a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlideMenuCampusFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlideMenuCampusFooterBinding>inflateInternal(inflater, R.layout.slide_menu_campus_footer, null, false, component);
  }

  public static SlideMenuCampusFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlideMenuCampusFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Goes through the inherited ViewDataBinding.bind with this layout id. The cast is needed
    // because that method returns the base type.
    return (SlideMenuCampusFooterBinding)bind(component, view, R.layout.slide_menu_campus_footer);
  }
}
