package com.melvetix.common.base;

import com.melvetix.widget.title.TitleBar;

/**
 * A host that shows the titles its pages report.
 */
public interface IReceiveTitleListener {
    TitleBar getTitleBar();

    void onReceivedTitle(String title);

    void onReceivedMinorTitle(String minorTitle);

    default void onVisible() {
    }

    default void onInvisible() {
    }
}
