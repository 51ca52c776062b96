package com.melvetix.widget.webview;

import android.webkit.WebViewClient;

/**
 * The client the app's web pages start from; pages override the url handling they need.
 */
public class VideoWebViewClient extends WebViewClient {
}
