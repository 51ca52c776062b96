/*
 * Stops the BlenDR service that connect starts, along with ExtendService, every time it resumes,
 * then finishes itself.
 */
package com.solvatec.odp.svc.blendr;

import android.app.Activity;
import android.content.Intent;

import com.solvatec.odp.ExtendService;

public class BlendrStopActivity extends Activity {

    @Override
    public void onResume() {

        super.onResume();

        // kill the blendr service if it is still running

        Intent iBlendr = new Intent(BlendrStopActivity.this, BlenDR.class);
        stopService(iBlendr);

        Intent iExtendr = new Intent(BlendrStopActivity.this, ExtendService.class);
        stopService(iExtendr);

        finish();

    }
}
