/*
 * Builds a title bar in code inside a FrameLayout. A left container holds the back button, a
 * centred column holds the main and minor titles, and a right container takes the views pages add.
 * The shared TitleGlobal configuration supplies the background and title sizes at construction and
 * the text case on every refresh. Each setter stores its value and calls refresh, which converts
 * the titles and shows or hides the minor title and back button. The back button and the keyboard
 * setting reach the hosting Activity by unwrapping the context.
 */
package com.melvetix.widget.title;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.R;

import kotlin.jvm.functions.Function2;

/**
 * The app's title bar: a back button and extra views on the left, the main and minor titles in the
 * middle, views added by pages on the right.
 */
public class TitleBar extends FrameLayout {
    private final LinearLayout leftContainer;
    private final LinearLayout rightContainer;
    private final TextView mainTitleView;
    private final TextView minorTitleView;
    private final TextView backButton;
    private String mMainTitle = "";
    private String mMinorTitle = "";
    private int mMainTitleColor = Color.WHITE;
    private boolean mIncludeBackButton = true;
    private boolean includeKeyboardIssuesFixed = false;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Background and sizes are read only here, so config changes made later reach only bars
        // built afterwards. Case changes apply on the next refresh.
        TitleGlobal.Configuration config = TitleGlobal.mTitleConfig;
        // A background from XML attributes or style wins. The config's background is used only
        // when none is set and its resource is nonzero.
        if (getBackground() == null && config.getBackgroundRes() != 0) setBackgroundResource(config.getBackgroundRes());
        int padding = dp(8);

        leftContainer = new LinearLayout(context);
        leftContainer.setId(R.id.left_container);
        leftContainer.setGravity(Gravity.CENTER_VERTICAL);
        leftContainer.setPadding(padding, 0, padding, 0);
        addView(leftContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        backButton = new TextView(context);
        backButton.setText("\u2039");
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        // The back button and both titles start with the same colour, taken from mMainTitleColor.
        backButton.setTextColor(mMainTitleColor);
        backButton.setGravity(Gravity.CENTER);
        backButton.setContentDescription("Back");
        backButton.setOnClickListener(v -> {
            Activity activity = activity();
            // Does nothing when the context chain holds no Activity, as with an application
            // context.
            if (activity != null) activity.onBackPressed();
        });
        leftContainer.addView(backButton, new LinearLayout.LayoutParams(dp(32), ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.VERTICAL);
        titles.setGravity(Gravity.CENTER);
        // A configured size in pixels wins. Zero falls back to 17 sp for the main title and 12 sp
        // for the minor one.
        mainTitleView = titleView(context, config.getMainTitleSize(), 17, true);
        minorTitleView = titleView(context, config.getMinorTitleSize(), 12, false);
        // wrap_content: a new title is measured again at its own width
        titles.addView(mainTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titles.addView(minorTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Equal 56 dp margins on both sides keep the titles centred on the bar and leave room for
        // the side containers. The end ellipsis cuts any text that still does not fit.
        titleParams.leftMargin = titleParams.rightMargin = dp(56);
        addView(titles, titleParams);

        rightContainer = new LinearLayout(context);
        rightContainer.setId(R.id.right_container);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        rightContainer.setPadding(padding, 0, padding, 0);
        addView(rightContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

        // Keeps any minimum height from XML; otherwise the bar is at least 56 dp tall.
        if (getMinimumHeight() == 0) setMinimumHeight(dp(56));
        refresh();
    }

    private TextView titleView(Context context, int sizePx, int fallbackSp, boolean bold) {
        TextView view = new TextView(context);
        view.setTextColor(mMainTitleColor);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        if (sizePx > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        else view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fallbackSp);
        if (bold) view.getPaint().setFakeBoldText(true);
        return view;
    }

    private int dp(int value) {
        // Truncated toward zero: at density 1.33, 56 dp comes to 74.48 and is kept as 74 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private Activity activity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity appears, and returns null when the chain
        // ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void refresh() {
        TitleGlobal.Configuration config = TitleGlobal.mTitleConfig;
        mainTitleView.setText(config.getMainTitleCase().convert(mMainTitle));
        minorTitleView.setText(config.getMinorTitleCase().convert(mMinorTitle));
        // An empty minor title is GONE, so the main title alone sits at the vertical centre.
        minorTitleView.setVisibility(mMinorTitle.isEmpty() ? GONE : VISIBLE);
        backButton.setVisibility(mIncludeBackButton ? VISIBLE : GONE);
    }

    public String getMMainTitle() {
        return mMainTitle;
    }

    public void setMMainTitle(String title) {
        // Null is stored as empty, so refresh can call isEmpty and convert without a null check.
        mMainTitle = title == null ? "" : title;
        refresh();
    }

    public String getMMinorTitle() {
        return mMinorTitle;
    }

    public void setMMinorTitle(String title) {
        mMinorTitle = title == null ? "" : title;
        refresh();
    }

    public int getMMainTitleColor() {
        return mMainTitleColor;
    }

    public boolean isIncludeBackButton() {
        return mIncludeBackButton;
    }

    public boolean getIncludeBackButton() {
        return mIncludeBackButton;
    }

    public void setIncludeBackButton(boolean include) {
        mIncludeBackButton = include;
        refresh();
    }

    public boolean isIncludeKeyboardIssuesFixed() {
        return includeKeyboardIssuesFixed;
    }

    /**
     * When on, the window resizes for the soft keyboard instead of panning over the content.
     */
    public void setIncludeKeyboardIssuesFixed(boolean fixed) {
        includeKeyboardIssuesFixed = fixed;
        Activity activity = activity();
        if (activity != null) {
            // Changes the whole Activity window, not just this bar. With no Activity, only the
            // stored flag changes.
            activity.getWindow().setSoftInputMode(fixed
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * Adds the view the factory builds for this bar and its right container, and returns it.
     */
    public View attachViewToRight(Function2<? super TitleBar, ? super ViewGroup, ? extends View> factory) {
        View view = factory.invoke(this, rightContainer);
        // Added only if the factory did not already attach it, for example by inflating into the
        // container. A view with another parent is returned without being added.
        if (view.getParent() == null) rightContainer.addView(view);
        return view;
    }
}
