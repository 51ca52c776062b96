/*
 * Declares the binding type for the page_profile_step2 layout. It holds final references to its 18
 * views, which a concrete subclass supplies through the protected constructor, and offers static
 * inflate and bind entry points. The inflate overloads without a component fetch DataBindingUtil's
 * default component and forward to the overloads that take one. Those ask
 * ViewDataBinding.inflateInternal to inflate the layout and create the matching binding. bind
 * works the same way on an already inflated view, casting the base class's lookup result.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrodex.widget.AvatarView;
import com.ixrodex.widget.CButton;
import com.kyleduo.switchbutton.SwitchButton;
import com.v6.widget.PercentLinearLayout;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.widget.VerSionView;

public abstract class PageProfileStep2Binding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final LinearLayout blockShareLc;

  @NonNull
  public final CButton btnLink;

  @NonNull
  public final CButton btnSubmit;

  @NonNull
  public final CButton btnUpdate;

  @NonNull
  public final EditText edtBuilding;

  @NonNull
  public final EditText edtCompany;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtJob;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final CButton forgotPwd;

  @NonNull
  public final PercentLinearLayout headerButtonLayout;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final VerSionView linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SwitchButton switchShareLc;

  @NonNull
  public final TextView textView3;

  /**
   * Stores views the subclass has already located and cast; nothing here checks them for null, so
   * the subclass must supply each one in this parameter order.
   */
  protected PageProfileStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatar, LinearLayout blockShareLc, CButton btnLink, CButton btnSubmit,
      CButton btnUpdate, EditText edtBuilding, EditText edtCompany, EditText edtFirstName,
      EditText edtJob, EditText edtLastName, EditText edtPhone, CButton forgotPwd,
      PercentLinearLayout headerButtonLayout, LinearLayout layoutInput, VerSionView linearLayout,
      RelativeLayout relativeLayout, SwitchButton switchShareLc, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.blockShareLc = blockShareLc;
    this.btnLink = btnLink;
    this.btnSubmit = btnSubmit;
    this.btnUpdate = btnUpdate;
    this.edtBuilding = edtBuilding;
    this.edtCompany = edtCompany;
    this.edtFirstName = edtFirstName;
    this.edtJob = edtJob;
    this.edtLastName = edtLastName;
    this.edtPhone = edtPhone;
    this.forgotPwd = forgotPwd;
    this.headerButtonLayout = headerButtonLayout;
    this.layoutInput = layoutInput;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.switchShareLc = switchShareLc;
    this.textView3 = textView3;
  }

  @NonNull
  public static PageProfileStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageProfileStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent and attach choice; the layout ID tells inflateInternal which
    // binding to create.
    return ViewDataBinding.<PageProfileStep2Binding>inflateInternal(inflater, R.layout.page_profile_step2, root, attachToRoot, component);
  }

  @NonNull
  public static PageProfileStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageProfileStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root is not attached to any view group.
    return ViewDataBinding.<PageProfileStep2Binding>inflateInternal(inflater, R.layout.page_profile_step2, null, false, component);
  }

  public static PageProfileStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageProfileStep2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up a binding by layout ID; the cast assumes the view was inflated from
    // page_profile_step2.
    return (PageProfileStep2Binding)bind(component, view, R.layout.page_profile_step2);
  }
}
