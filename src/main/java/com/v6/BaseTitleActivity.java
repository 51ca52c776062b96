package com.v6;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melvetix.widget.title.TitleBar;

/**
 * A screen of pages under a title bar that shows the current page's title.
 */
public class BaseTitleActivity extends BaseActivity {
    private static final int CONTAINER_ID = android.R.id.custom;
    private TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new TitleBar(this);
        root.addView(mTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    @Override
    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public void setDefaultFragment(BaseFragment<?> fragment) {
        mTitleBar.setMMainTitle(fragment.getTitle());
        if (findFragment(fragment.getClass()) == null) loadRootFragment(CONTAINER_ID, fragment);
    }

    public void toNext(BaseFragment<?> fragment, Bundle bundle) {
        if (bundle != null) fragment.setArguments(bundle);
        mTitleBar.setMMainTitle(fragment.getTitle());
        start(fragment);
    }
}
