/*
 * Declares the views of the login_sso_activity layout, a title bar and a progress web view, and
 * creates bindings for that layout through the default component, either by inflating it or by
 * wrapping a view that is already inflated.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrozo.ixrodex.R;

/**
 * The old SSO sign-in page.
 */
public abstract class LoginSsoActivityBinding extends ViewDataBinding {

    @NonNull
    public final com.melvetix.widget.title.TitleBar titleView;

    @NonNull
    public final com.ixrodex.sso.ProgressWebView webView;

    /**
     * The subclass finds the views and passes them in, and this constructor only stores them; the
     * local field count goes straight to ViewDataBinding.
     */
    protected LoginSsoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.melvetix.widget.title.TitleBar titleView, com.ixrodex.sso.ProgressWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.webView = webView;
    }

    @NonNull
    public static LoginSsoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LoginSsoActivityBinding>inflateInternal(inflater, R.layout.login_sso_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginSsoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the returned root stays detached until the caller
        // adds it.
        return ViewDataBinding.<LoginSsoActivityBinding>inflateInternal(inflater, R.layout.login_sso_activity, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginSsoActivityBinding bind(@NonNull View view) {
        return (LoginSsoActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.login_sso_activity);
    }
}
