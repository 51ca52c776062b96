/*
 * Declares the typed view fields and bindable variables for the campus_infos_fragment layout,
 * leaving the setters and the update logic to a concrete subclass such as
 * CampusInfosFragmentBindingImpl. The static inflate and bind overloads pass the layout ID to
 * ViewDataBinding's inflateInternal or bind, and those calls return the concrete instance. Every
 * overload without a component argument uses DataBindingUtil's default component. The bindable
 * variables data and headerHeight are held in protected fields that the getters return and that
 * subclass setters write.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrodex.R;
import com.ixrodex.infos.source.entities.info.CampusInfosEntity;
import com.ixrodex.widget.NestedRecyclerView;

public abstract class CampusInfosFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout campusInfosFragment;

  @NonNull
  public final NestedRecyclerView infoCampusList;

  /**
   * Written by the subclass setter and read during binding updates; getData returns it unchanged
   * and may return null.
   */
  @Bindable
  protected CampusInfosEntity mData;

  /**
   * Boxed Float, so null is allowed and means no height has been set.
   */
  @Bindable
  protected Float mHeaderHeight;

  /**
   * Binding for the included header layout.
   */
  @NonNull
  public final TemplatesDefaultHeaderBinding templatesInfosHeader;

  protected CampusInfosFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout campusInfosFragment, NestedRecyclerView infoCampusList,
      TemplatesDefaultHeaderBinding templatesInfosHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campusInfosFragment = campusInfosFragment;
    this.infoCampusList = infoCampusList;
    this.templatesInfosHeader = templatesInfosHeader;
  }

  /**
   * Abstract, so the concrete binding decides which updates a new value triggers.
   */
  public abstract void setData(@Nullable CampusInfosEntity data);

  @Nullable
  public CampusInfosEntity getData() {
    return mData;
  }

  public abstract void setHeaderHeight(@Nullable Float headerHeight);

  @Nullable
  public Float getHeaderHeight() {
    return mHeaderHeight;
  }

  @NonNull
  public static CampusInfosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, set with DataBindingUtil, as the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CampusInfosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the concrete binding for it; attachToRoot is
    // passed straight through.
    return ViewDataBinding.<CampusInfosFragmentBinding>inflateInternal(inflater, R.layout.campus_infos_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CampusInfosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CampusInfosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with no parent, so the caller must add the root view itself.
    return ViewDataBinding.<CampusInfosFragmentBinding>inflateInternal(inflater, R.layout.campus_infos_fragment, null, false, bindingComponent);
  }

  @NonNull
  public static CampusInfosFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CampusInfosFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The superclass bind looks up the binding for this layout ID on the existing view; the cast
    // assumes the view was inflated from campus_infos_fragment.
    return (CampusInfosFragmentBinding)bind(bindingComponent, view, R.layout.campus_infos_fragment);
  }
}
