/*
 * Decides where the app goes at launch. It first waits for the config request to end, whether it
 * succeeds or fails. With no current user, it opens profile creation and closes. Otherwise it
 * fetches the meeting list, stores the chosen meeting as current, and opens MainActivity. A failed
 * fetch shows a dialog whose OK runs the same steps again.
 */
package com.v6.ui.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixrodex.utils.GlobalHelper;
import com.v6.BaseActivity;
import com.v6.data.source.ConfigRemoteDataSource;
import com.v6.data.source.VenueApi;
import com.v6.ui.guest.CreateProfileActivity;
import com.v6.ui.test.V62Meeting;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.ui.main.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The older program's start: loads its config, sends a signed-out user to its guest sign-in, then
 * takes the user's home campus (else the first) from its campus list and opens its main screen.
 */
public class StartActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, StartActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // next() runs on success and on failure, so a config error never stops start-up.
        addDisposable(new ConfigRemoteDataSource().getConfig().subscribe(config -> next(), error -> next()));
    }

    private void next() {
        if (CXGlobalTools.INSTANCE.getCurrentUser() == null) {
            CreateProfileActivity.startActivity(this);
            finish();
            return;
        }
        String home = GlobalHelper.INSTANCE.getDefaultCampus();
        addDisposable(new VenueApi().getMeetingList(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(meetings -> {
                    V62Meeting chosen = meetings.get(0);
                    // Example: with home "B" and meetings A, B, the loop ends on B. With no match,
                    // A stays chosen.
                    for (V62Meeting meeting : meetings) if (meeting.getId().equals(home)) chosen = meeting;
                    // Both the shared current meeting and MainActivity's id are set before
                    // MainActivity starts.
                    CXGlobalTools.INSTANCE.resetCurrentMeeting(chosen);
                    MainActivity.setCurrentMeetingId(chosen.getId());
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }, throwable -> {
                    throwable.printStackTrace();
                    // Retrying calls next() again, which checks the user again before fetching.
                    showOKDialog("Error!", getString(R.string.network_error), true, view -> next());
                }));
    }
}
