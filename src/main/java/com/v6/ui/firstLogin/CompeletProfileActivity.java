/*
 * Opens the profile-completion flow: it first records the signed-in user's email as having
 * completed the profile, then shows the first profile page.
 */
package com.v6.ui.firstLogin;

import android.os.Bundle;

import com.ixrodex.utils.GlobalHelper;
import com.v6.BaseTitleActivity;

public class CompeletProfileActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //not show Complete Profile tips
        GlobalHelper.INSTANCE.addHasCompleteProfile(GlobalHelper.INSTANCE.getUser().getUseremail());
        setDefaultFragment(new ProfilePageStep1());
    }
}
