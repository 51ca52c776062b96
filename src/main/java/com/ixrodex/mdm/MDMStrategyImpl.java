/*
 * Implements MDMStrategy with an init hook that does nothing.
 */
package com.ixrodex.mdm;

import android.content.Context;

public class MDMStrategyImpl implements MDMStrategy {
    @Override
    public void init(Context context) {

    }
}
