/*
 * Handles a WebView's request to show a custom view, such as full-screen video. The view is added
 * over the given container or, when none is given, the Activity's decor view, and the web view is
 * hidden meanwhile. The view and its callback are kept until onHideCustomView removes the view,
 * restores visibility and reports back. isVideoFullscreen is true exactly while a custom view is
 * held.
 */
package com.melvetix.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Shows a page's full-screen video over the screen (or in the given container) and hides the page
 * until the video leaves full screen.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {
    private final Context context;
    private final ViewGroup videoContainer;
    private final View webView;
    private View customView;
    private CustomViewCallback customViewCallback;

    /**
     * With no context and no container, every show request is refused at once.
     */
    public VideoEnabledWebChromeClient() {
        this(null, null, null);
    }

    public VideoEnabledWebChromeClient(Context context, ViewGroup videoContainer, VideoEnabledWebView webView) {
        this.context = context;
        this.videoContainer = videoContainer;
        this.webView = webView;
    }

    public boolean isVideoFullscreen() {
        return customView != null;
    }

    private ViewGroup container() {
        if (videoContainer != null) return videoContainer;
        Context c = context;
        while (c instanceof ContextWrapper) {
            // The decor view spans the whole window, so the video is drawn over everything in it.
            if (c instanceof Activity) return (ViewGroup) ((Activity) c).getWindow().getDecorView();
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        ViewGroup container = container();
        // Refused when there is nowhere to show the view or one is already shown. The callback is
        // still told, so the page is not left waiting for a view that never appears.
        if (container == null || customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
        if (webView != null) webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) return;
        ViewGroup parent = (ViewGroup) customView.getParent();
        if (parent != null) parent.removeView(customView);
        if (videoContainer != null) videoContainer.setVisibility(View.GONE);
        if (webView != null) webView.setVisibility(View.VISIBLE);
        if (customViewCallback != null) customViewCallback.onCustomViewHidden();
        customView = null;
        customViewCallback = null;
    }
}
