/*
 * Runs a single sign-on login in a WebView and hands the result back through setResult. On start
 * it compares the intent's email with the account saved by the last SSO login. If they differ, it
 * wipes cookies and cache, then loads the configured SSO link with a JavaScript bridge named
 * java_obj. After each page load, injected script passes the page title and the data element's
 * inner HTML to the bridge. Data is accepted only while the current page shares the SSO link's
 * scheme, host and port. A failure result finishes with an error extra; a parsed user goes through
 * next, which saves it and finishes.
 */
package com.cyrozo.ixrodex.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import pellara.widget.app.SpUtil;

import com.ixrodex.user.source.entities.UserEntity;
import com.google.gson.Gson;
import com.melvetix.filebase.kv.KVKt;
import com.v6.BaseActivity;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.OldIxroDex;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.databinding.LoginSsoActivityBinding;

import java.util.Date;

import org.json.JSONObject;

public class SSOActivity extends BaseActivity {
    public static final String SSO_EMAIL = "SSO_EMAIL";
    public static final String SSO_ERROR = "SSO_ERROR";
    public static final int SSO_ACTIVITY_CODE = 0x123;
    private static final String SSO_ACCOUNT = "SSO_ACCOUNT";
    private LoginSsoActivityBinding binding;
    private String email;
    /**
     * Written on the UI thread in onPageStarted and read on the bridge's background thread in
     * onReceivedData, hence volatile.
     */
    private volatile String currentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.login_sso_activity);
        Helper helper = new Helper();

        // 用来判断SSO登录的帐号（current email）和上次登录的帐号（SSO_ACCOUNT）是不是同一个帐号，如果不是则清空cookie和缓存
        String oldCurrentAccount = helper.query(SSO_ACCOUNT);
        email = getIntent().getStringExtra(SSO_EMAIL);
        // A null stored account counts as different, so when nothing is stored the login also
        // starts from cleared cookies.
        if (oldCurrentAccount == null || !oldCurrentAccount.equals(email)) {
            clearForever();
        }

        binding.titleView.setMMainTitle("Loading...");
        // Must come after clearForever, which disables JavaScript and removes the WebView client;
        // initWebView sets both again.
        initWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearCache();
    }

    private void initWebView() {
        WebSettings settings = binding.webView.getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        binding.webView.getWebView().addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");

        // 设置加载html页面的时候是否缩放后，铺满全屏  默认false
        settings.setLoadWithOverviewMode(true);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置js window.open是否可用  默认false
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置是否加载图片资源
        settings.setLoadsImagesAutomatically(true);
        //是否开启DOM storage API功能
        settings.setDomStorageEnabled(true);
        //是否开启database storage API功能
        settings.setDatabaseEnabled(false);
        // This later call replaces the LOAD_NO_CACHE mode set above, so the default cache mode is
        // the one in effect.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 请求SSO WebView
        String url = CXGlobalTools.INSTANCE.getConfig().ssoLink;
        currentUrl = url;
        binding.webView.getWebView().loadUrl(url);
        binding.webView.getWebView().setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every navigation, including redirects back to the SSO origin, in this
                // WebView where the bridge can read it.
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl("javascript:window.java_obj.onReceivedTitle(document.title);");
                // If the page has no element with id data, this script throws before reaching the
                // bridge, so such pages report only their title.
                view.loadUrl("javascript:window.java_obj.onReceivedData(document.getElementById('data').innerHTML);");
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded as each page starts, so isSsoOrigin judges the data by the page it came
                // from.
                currentUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    private void next(UserEntity user) {
        user.setCreate_date(String.valueOf(new Date().getTime()));
        SpUtil.getInstance().save("userId", user.getUserId());

        // Checked before setCurrentUser below, so the first-entry flag is set only when no user
        // was current before this login.
        if (OldIxroDex.getApplication().getCurrentUser() == null)
            SpUtil.getInstance().save("Is_user_first_entry", true);

        CXGlobalTools.INSTANCE.setSsoLogin(true);
        // 保存SSO_ACCOUNT, 用来判断SSO登录的帐号（current email）和上次登录的帐号（SSO_ACCOUNT）是不是同一个帐号
        KVKt.insertOrUpdate2DB(user.getUseremail(), SSO_ACCOUNT);
        CXGlobalTools.INSTANCE.setCurrentUser(user);

        // Success and the failure path in onReceivedData both return RESULT_OK; callers tell them
        // apart by the SSO_ERROR extra.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void clearCache() {
        clearForever();
    }

    private void clearForever() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.flush();

        binding.webView.getWebView().setWebChromeClient(null);
        binding.webView.getWebView().setWebViewClient(null);
        binding.webView.getWebView().getSettings().setJavaScriptEnabled(false);
        binding.webView.getWebView().clearCache(true);
    }

    private boolean isSsoOrigin(String url) {
        if (url == null) return false;
        Uri page = Uri.parse(url);
        Uri sso = Uri.parse(CXGlobalTools.INSTANCE.getConfig().ssoLink);
        // Ports compare as parsed. Two URLs with the same scheme and host and no explicit port
        // both give -1 and match. Adding :443 to only one side makes them differ.
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(sso.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(sso.getHost())
                && page.getPort() == sso.getPort();
    }

    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void onReceivedTitle(final String title) {
            if (!TextUtils.isEmpty(title)) {
                // Bridge methods run off the UI thread, so the title change is posted to the root
                // view.
                binding.getRoot().post(() -> binding.titleView.setMMainTitle(title));
            }
        }

        @JavascriptInterface
        public void onReceivedData(final String data) {
            if (!isSsoOrigin(currentUrl)) return;
            // 解析SSO网页数据
            try {
                JSONObject js = new JSONObject(data);

                JSONObject jd = js.optJSONObject("data");
                // Only a result of "failed" inside the data object counts as an error; a missing
                // data object does nothing.
                if (jd != null && jd.optString("result").equals("failed")) {
                    String msg = jd.optString("error");

                    Intent intent = new Intent();
                    intent.putExtra(SSO_ERROR, msg);

                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    if (jd != null) {
                        // Falls back to the email key; if neither key holds a value the user gets
                        // an empty email.
                        String useremail = jd.optString("useremail", "");
                        if (TextUtils.isEmpty(useremail)) {
                            useremail = jd.optString("email", "");
                        }

                        // Decodes HTML entities in the serialized data object before Gson parses
                        // it into a UserEntity.
                        String value = Html.fromHtml(jd.toString()).toString();
                        Gson gson = new Gson();
                        UserEntity user = gson.fromJson(value, UserEntity.class);
                        if (user != null) user.setUseremail(useremail);

                        binding.getRoot().post(() -> {
                            if (user == null) {
                                // If Gson produced no user, the top-level msg is shown and the
                                // WebView is wiped and set up again, which reloads the SSO link.
                                Toast.makeText(SSOActivity.this, js.optString("msg"), Toast.LENGTH_SHORT).show();
                                clearCache();
                                initWebView();
                            } else {
                                next(user);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Malformed JSON or a Gson parse failure is only logged, and the page stays open.
                e.printStackTrace();
            }
        }
    }
}
