package com.v6;

import com.melvetix.common.base.BasicFragment;

/**
 * Base page of the older program, hosted by an activity of type A.
 */
public class BaseFragment<A extends BaseActivity> extends BasicFragment {

    @SuppressWarnings("unchecked")
    public A getBaseActivity() {
        return (A) getActivity();
    }

    public String getTitle() {
        return "";
    }
}
