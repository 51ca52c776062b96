/*
 * Opens an attendee profile screen: static launchers pack the attendee id and display flags into
 * an Intent, and onCreate reads them back to set the title bar and choose which AttendeeFragment
 * variant fills the container. The map and requesting variants are reachable only in campus
 * meetings when both the follow and message hide flags are set. Every other combination loads the
 * default fragment.
 */
package com.v6.ui.attendee.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixrodex.attendees.ui.detail.AttendeeFragment;
import com.ixrodex.main.source.meetings.entities.MeetingKt;
import com.ixrodex.utils.GlobalHelper;
import com.melvetix.common.base.BasicActivity;
import com.melvetix.widget.title.TitleBar;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.ui.main.RemoteTitlePatchKt;

public class AttendeeProfileActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendee_profile);

        String attendeeId = getIntent().getStringExtra("attendeeId");
        boolean isHideMessage = getIntent().getBooleanExtra("isHideMessage", false);
        boolean isHideFollow = getIntent().getBooleanExtra("isHideFollow", false);
        boolean toMap = getIntent().getBooleanExtra("toMap", false);
        boolean toRequesting= getIntent().getBooleanExtra("toRequesting",false);
        // The title falls back from the meeting's partners label to the attendees string resource,
        // and a remote title checked next replaces both.
        String title = CXGlobalTools.INSTANCE.getCurrentMeeting().getPartnersPageTitleLabel();
        if (TextUtils.isEmpty(title)) {
            title= getResources().getString(R.string.attendees);
        }
        TitleBar titleView = findViewById(R.id.attendee_profile_title);
        String mainTitle = RemoteTitlePatchKt.getRemoteTitle("p_attendees");
        // Only null is checked here, so a non-null remote title replaces the meeting label even if
        // it is empty.
        if(mainTitle!=null){
            title = mainTitle;
        }


        titleView.setMMainTitle(title);
        final Boolean isCampus = MeetingKt.isCampus(GlobalHelper.INSTANCE.getMeeting());


        // Loading happens only when no AttendeeFragment is present yet, so a recreated activity
        // keeps its restored fragment instead of stacking a second one.
        if (findFragment(AttendeeFragment.class)==null){
            // Example: toMap sets both hide flags to true, so in a campus meeting the map variant
            // loads. The same launch in a non-campus meeting falls through to the default
            // instance.
            if (isHideFollow&&isHideMessage&&isCampus){
                if (toMap){
                    loadRootFragment(R.id.attendee_profile_container, AttendeeFragment.Companion.toMap(attendeeId));
                }else if(toRequesting) {
                    // Only this requesting path passes true as the second argument. It needs a
                    // campus meeting whose showMessage is not TRUE, because toRequesting always
                    // hides follow but hides messaging only in that case.
                    loadRootFragment(R.id.attendee_profile_container, AttendeeFragment.Companion.instance(attendeeId, true, "", null));
                }else{
                    loadRootFragment(R.id.attendee_profile_container, AttendeeFragment.Companion.instance(attendeeId,false,"",null));
                }

            }else{

                loadRootFragment(R.id.attendee_profile_container, AttendeeFragment.Companion.instance(attendeeId,false,"",null));
            }
        }


    }
    public static void toMap(Context mContext, String attendeeId) {
        Intent intent = new Intent(mContext, AttendeeProfileActivity.class);
        intent.putExtra("attendeeId",attendeeId);
        intent.putExtra("isHideMessage",true);
        intent.putExtra("isHideFollow",true);
        intent.putExtra("toMap",true);
        mContext.startActivity(intent);
    }
    public static void toRequesting(Context mContext, String attendeeId) {
        Intent intent = new Intent(mContext, AttendeeProfileActivity.class);
        intent.putExtra("attendeeId",attendeeId);
        // A null or false showMessage sets the hide flag to true.
        intent.putExtra("isHideMessage",!Boolean.TRUE.equals(GlobalHelper.INSTANCE.getMeeting().getShowMessage()));
        intent.putExtra("isHideFollow",true);
        intent.putExtra("toRequesting",true);
        mContext.startActivity(intent);
    }

    public static void toAttendee(Context mContext, String attendeeId) {
        Intent intent = new Intent(mContext, AttendeeProfileActivity.class);
        intent.putExtra("attendeeId",attendeeId);
        intent.putExtra("isHideMessage",!Boolean.TRUE.equals(GlobalHelper.INSTANCE.getMeeting().getShowMessage()));
        intent.putExtra("isHideFollow",true);
        mContext.startActivity(intent);
    }

    public static void toAttendee(Context mContext, String attendeeId,Boolean isHideMessage,Boolean isHideFollow) {
        Intent intent = new Intent(mContext, AttendeeProfileActivity.class);
        intent.putExtra("attendeeId",attendeeId);
        final Boolean isCommunity = MeetingKt.isCommunity(GlobalHelper.INSTANCE.getMeeting());
        // In community meetings the message flag is false. Otherwise it is true unless the
        // meeting's showMessage is exactly TRUE.
        intent.putExtra("isHideMessage",isCommunity?false:!Boolean.TRUE.equals(GlobalHelper.INSTANCE.getMeeting().getShowMessage()));
        intent.putExtra("isHideFollow",isHideFollow);
        mContext.startActivity(intent);
    }
}
