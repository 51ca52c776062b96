/*
 * Stacks a thin horizontal progress bar above a full-size WebView in a vertical layout. The inner
 * chrome client receives the WebView's load progress, shows the bar if it was hidden and sets the
 * bar's value to that progress.
 */
package com.ixrodex.sso;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixrodex.R;
import com.melvetix.widget.webview.VideoEnabledWebChromeClient;

public class ProgressWebView extends LinearLayout {

    private WebView mWebView;
    private ProgressBar mProgressBar;

    public ProgressWebView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The height of 8 is in raw pixels, so the bar's physical thickness varies with screen
        // density.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 8);
        mProgressBar.setLayoutParams(layoutParams);

        Drawable drawable = context.getResources().getDrawable(R.drawable.web_progress_bar_states);
        mProgressBar.setProgressDrawable(drawable);

        addView(mProgressBar);

        // The bar is added first, so it sits above the WebView in the vertical stack.
        mWebView = new WebView(context);
        mWebView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mWebView);

        // The client is a non-static inner class so that its callback can reach this view's
        // mProgressBar.
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    public WebView getWebView() {
        return mWebView;
    }


    public class WebChromeClient extends VideoEnabledWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only a GONE bar is made visible again, and INVISIBLE is left untouched.
            if (mProgressBar.getVisibility() == View.GONE)
                mProgressBar.setVisibility(View.VISIBLE);

            // The progress value is 0 to 100, which matches the bar's default maximum of 100.
            mProgressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }
}
