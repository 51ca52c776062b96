/*
 * Data-binding holder for the attendees_fragment layout. It keeps final references to the layout's
 * views plus a bindable AttendeesVM variable, which subclasses set through the abstract setVm.
 * Each inflate and bind overload reduces to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with a binding component. The overloads without a component use
 * DataBindingUtil.getDefaultComponent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrodex.R;
import com.ixrodex.attendees.ui.list.AttendeesVM;
import com.ixrodex.widget.CButton;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract: inflate and bind return an instance of a concrete subclass that implements setVm and
 * keeps the views in step with mVm.
 */
public abstract class AttendeesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline attendeesBeginLine;

  @NonNull
  public final CButton attendeesBtnGo;

  @NonNull
  public final CButton attendeesCompaniesSelector;

  @NonNull
  public final RecyclerView attendeesContainer;

  @NonNull
  public final LinearLayout attendeesDropdown;

  @NonNull
  public final Guideline attendeesEndLine;

  @NonNull
  public final TextView attendeesNoFoundCoverLayout;

  /**
   * A nested binding for the included overlay layout, not a plain view.
   */
  @NonNull
  public final AttendeesPatchOverlayBinding attendeesPatchOverlay;

  @NonNull
  public final SmartRefreshLayout attendeesRefreshLayout;

  @NonNull
  public final TextView attendeesSearchDescription;

  @NonNull
  public final EditText attendeesSearchInput;

  @NonNull
  public final LinearLayout attendeesSearchLayout;

  @NonNull
  public final CButton attendeesSelectedButton;

  @NonNull
  public final RadioGroup attendeesSwitchHeader;

  @NonNull
  public final CButton attendeesTagsSelector;

  @NonNull
  public final ImageView btnClearText;

  @NonNull
  public final LinearLayout refreshTips;

  @NonNull
  public final SwitchButton sbVisible;

  @NonNull
  public final LinearLayout visibleDiv;

  @Bindable
  protected AttendeesVM mVm;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding, which uses the
   * count to size its table of observed local fields.
   */
  protected AttendeesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline attendeesBeginLine, CButton attendeesBtnGo, CButton attendeesCompaniesSelector,
      RecyclerView attendeesContainer, LinearLayout attendeesDropdown,
      Guideline attendeesEndLine, TextView attendeesNoFoundCoverLayout,
      AttendeesPatchOverlayBinding attendeesPatchOverlay,
      SmartRefreshLayout attendeesRefreshLayout, TextView attendeesSearchDescription,
      EditText attendeesSearchInput, LinearLayout attendeesSearchLayout,
      CButton attendeesSelectedButton, RadioGroup attendeesSwitchHeader,
      CButton attendeesTagsSelector, ImageView btnClearText, LinearLayout refreshTips,
      SwitchButton sbVisible, LinearLayout visibleDiv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attendeesBeginLine = attendeesBeginLine;
    this.attendeesBtnGo = attendeesBtnGo;
    this.attendeesCompaniesSelector = attendeesCompaniesSelector;
    this.attendeesContainer = attendeesContainer;
    this.attendeesDropdown = attendeesDropdown;
    this.attendeesEndLine = attendeesEndLine;
    this.attendeesNoFoundCoverLayout = attendeesNoFoundCoverLayout;
    this.attendeesPatchOverlay = attendeesPatchOverlay;
    this.attendeesRefreshLayout = attendeesRefreshLayout;
    this.attendeesSearchDescription = attendeesSearchDescription;
    this.attendeesSearchInput = attendeesSearchInput;
    this.attendeesSearchLayout = attendeesSearchLayout;
    this.attendeesSelectedButton = attendeesSelectedButton;
    this.attendeesSwitchHeader = attendeesSwitchHeader;
    this.attendeesTagsSelector = attendeesTagsSelector;
    this.btnClearText = btnClearText;
    this.refreshTips = refreshTips;
    this.sbVisible = sbVisible;
    this.visibleDiv = visibleDiv;
  }

  /**
   * Implementations store vm in mVm. Passing null clears the variable.
   */
  public abstract void setVm(@Nullable AttendeesVM vm);

  @Nullable
  public AttendeesVM getVm() {
    // Reads mVm directly, so it returns null before the first setVm call or after a null one.
    return mVm;
  }

  @NonNull
  public static AttendeesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set through DataBindingUtil.setDefaultComponent, and
    // it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttendeesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its ID and returns the matching binding. attachToRoot
    // decides whether the inflated view is added to root.
    return ViewDataBinding.<AttendeesFragmentBinding>inflateInternal(inflater, R.layout.attendees_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AttendeesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttendeesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's XML layout parameters are not applied.
    return ViewDataBinding.<AttendeesFragmentBinding>inflateInternal(inflater, R.layout.attendees_fragment, null, false, component);
  }

  @NonNull
  public static AttendeesFragmentBinding bind(@NonNull View view) {
    // view must be the root of an attendees_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttendeesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout ID so the returned binding is the one for attendees_fragment. The cast
    // relies on the view having been inflated from that layout.
    return (AttendeesFragmentBinding)bind(component, view, R.layout.attendees_fragment);
  }
}
