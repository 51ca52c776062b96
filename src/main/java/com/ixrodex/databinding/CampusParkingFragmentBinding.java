/*
 * Declares the typed views and bindable variables for the campus_parking_fragment layout: a header
 * include, an image with its label, a second title, a refresh layout and a nested list. Setters
 * for data and headerHeight are abstract, so a concrete subclass performs the view updates, and
 * the getters return the protected fields that subclass writes. The static inflate and bind
 * overloads give ViewDataBinding the campus_parking_fragment layout ID, and when no component is
 * passed they use DataBindingUtil's default component.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrodex.R;
import com.ixrodex.infos.source.entities.info.CampusInfosEntity;
import com.ixrodex.widget.NestedRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CampusParkingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView infoCampusImage;

  @NonNull
  public final TextView infoCampusImageLabel;

  @NonNull
  public final NestedRecyclerView infoCampusList;

  /**
   * Pull-to-refresh container, exposed so callers can attach refresh listeners and end refreshes.
   */
  @NonNull
  public final SmartRefreshLayout infoCampusRefresh;

  @NonNull
  public final TextView secondTitle;

  /**
   * Bindable and nullable; getData returns whatever value the subclass setter last stored.
   */
  @Bindable
  protected CampusInfosEntity mData;

  /**
   * Boxed Float, so null means no header height has been supplied.
   */
  @Bindable
  protected Float mHeaderHeight;

  /**
   * Binding object for the included default header, accessed through its own fields.
   */
  @NonNull
  public final TemplatesDefaultHeaderBinding templatesInfosHeader;

  /**
   * _localFieldCount tells the superclass how many observable fields the subclass tracks. The
   * remaining arguments are stored as-is in the final fields.
   */
  protected CampusParkingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView infoCampusImage, TextView infoCampusImageLabel, NestedRecyclerView infoCampusList,
      SmartRefreshLayout infoCampusRefresh, TextView secondTitle,
      TemplatesDefaultHeaderBinding templatesInfosHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoCampusImage = infoCampusImage;
    this.infoCampusImageLabel = infoCampusImageLabel;
    this.infoCampusList = infoCampusList;
    this.infoCampusRefresh = infoCampusRefresh;
    this.secondTitle = secondTitle;
    this.templatesInfosHeader = templatesInfosHeader;
  }

  /**
   * Abstract so that the concrete binding can mark its dirty state and schedule a rebind.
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
  public static CampusParkingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CampusParkingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The returned object is the concrete subclass that inflateInternal creates for
    // campus_parking_fragment.
    return ViewDataBinding.<CampusParkingFragmentBinding>inflateInternal(inflater, R.layout.campus_parking_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CampusParkingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CampusParkingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and false: the caller is responsible for placing the root view.
    return ViewDataBinding.<CampusParkingFragmentBinding>inflateInternal(inflater, R.layout.campus_parking_fragment, null, false, bindingComponent);
  }

  @NonNull
  public static CampusParkingFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CampusParkingFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from campus_parking_fragment, because the superclass bind selects the
    // binding by that layout ID before the cast.
    return (CampusParkingFragmentBinding)bind(bindingComponent, view, R.layout.campus_parking_fragment);
  }
}
