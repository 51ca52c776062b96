/*
 * Fills in the request fields, asks the service provider for a page URL, and adds a WebView that
 * loads the URL only once the asynchronous success callback fires. That WebView's client
 * intercepts any navigation starting with the scheme and treats the rest of the URL as an event. A
 * close event finishes the activity.
 */
package com.sytadex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ixrodex.user.source.entities.UserEntity;
import com.norletro.echossserviceprovider.SytadexServiceProvider;
import com.v6.BaseActivity;
import com.v6.utils.CXGlobalTools;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * Shows the Sytadex service page in a WebView. The page reports events back by navigating to URLs
 * that start with the scheme.
 */
public class SytadexActivity extends BaseActivity {
    private RelativeLayout layout = null;
    private WebView webview = null;
    private Context context = null;

    private String scheme = null;
    private String merchantCode = null;
    private String userCode = null;
    private String licenseId = null;
    private String authKey = null;
    private JSONObject extData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cyrozo.ixrodex.R.layout.sytadex_activity);
        layout = findViewById(com.ixrodex.R.id.layout);
        context = this;

        licenseId = "YOUR_SYTADEX_LICENSE_ID";
        UserEntity currentUser = CXGlobalTools.INSTANCE.getCurrentUser();
        // When no user is signed in, the literal "undefined" is sent as the user code.
        if(currentUser != null) userCode = currentUser.getUseremail();
        else userCode = "undefined";
        scheme = "example-app";
        merchantCode = "";
        authKey = "";
        extData = null;

        openSytadex();
    }

    private void openSytadex() {
        // Loading is shown before the asynchronous request, and both callbacks call closeLoading,
        // so the indicator is dismissed on either outcome.
        showLoading(false);
        SytadexServiceProvider serviceProvider = new SytadexServiceProvider();
        serviceProvider.setLanguage(serviceProvider.LANGUAGE_CODE_TYPE.ENGLISH);
        serviceProvider.getSytadexServiceURL(context, serviceProvider.REGION_CODE_TYPE.APSE1, licenseId, userCode, scheme, merchantCode, authKey, extData, new SytadexServiceProvider.OnDataListener() {
            @Override
            public void onSuccess(String url) {
                // The WebView is built only after the URL arrives, so webview stays null until
                // onSuccess runs.
                webview = new WebView(context);
                webview.setWebViewClient(new WebViewWebClient());
                // A colour value of 0 is fully transparent, which lets the layout's background
                // show through the WebView.
                webview.setBackgroundColor(0);
                // This static call turns off remote debugging for every WebView in the process,
                // not just this one.
                WebView.setWebContentsDebuggingEnabled(false);
                WebSettings settings = webview.getSettings();
                settings.setJavaScriptEnabled(true);
                layout.addView(webview, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                webview.loadUrl(url);
                closeLoading();
            }

            @Override
            public void onError(String code, String message) {
                closeLoading();
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SytadexActivity.class);
        context.startActivity(intent);
    }

    private class WebViewWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // If decoding fails, the error is logged and the undecoded URL is matched as is.
                url = URLDecoder.decode(url, "utf-8");
            } catch (Exception e){ Log.e("sytadex", "base64 decode error", e); }
            if (url.startsWith(scheme)) {
                String eventString = url.replaceFirst(scheme+"://", "").toLowerCase();
                if(eventString.startsWith("sytadex/initsuccess")) {
                    //success
                } else if(eventString.startsWith("sytadex/initerror")) {
                    //error
                    String[] temp = getSplitStringsFrom(url);
                } else if(eventString.startsWith("sytadex/close")) {
                    SytadexActivity.this.finish();
                }
                // Returning true stops the WebView from loading any scheme URL, including ones
                // that match no event.
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The cache, including disk files, is cleared after each page finishes loading.
            view.clearCache(true);
        }
    }

    private String[] getSplitStringsFrom(String url){
        // If the URL has no "?", indexOf returns -1 and substring(0) keeps the whole URL. For
        // example, "a?x=1&y=2" splits into "x=1" and "y=2".
        String parameterString = url.substring(url.indexOf("?") + 1);
        return parameterString.split("&");
    }
}
