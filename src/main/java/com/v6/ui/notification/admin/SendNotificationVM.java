/*
 * Holds the form state for composing an admin notification as observable fields bound to the
 * screen. Property-change callbacks keep dependent fields in step: picking a template fills link
 * type, participant type, subject and message; changing participant type resets attendees or
 * entitlement groups and the label; changing link type clears the second-level destination and
 * recomputes the input hint. subscribe loads the send options and venue templates, the request
 * methods fetch pick lists for the screen, and sendNotification validates the form and posts it,
 * reporting the outcome through OnResponse.
 */
package com.v6.ui.notification.admin;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.ixrodex.main.source.meetings.entities.Meeting;
import com.ixrodex.utils.GlobalHelper;
import com.v6.BaseActivity;
import com.v6.BaseViewModel;
import com.v6.dagger2.MeetingInjection;
import com.v6.data.response.NotificationTemplate;
import com.v6.data.response.SendNotificationInfo;
import com.v6.data.response.SendNotificationRes;
import com.v6.data.source.AdminApi;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.entity.AttendeeItemVo;
import com.cyrozo.ixrodex.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SendNotificationVM extends BaseViewModel {
    public final ObservableField<NotificationTemplate> mTemplate = new ObservableField<>();
    public final ObservableField<SendNotificationInfo> mSendInfo = new ObservableField<>();
    public final ObservableField<NotificationTemplate.DataBean> mTemplateSelected = new ObservableField<>();
    public final ObservableField<String> mSubject = new ObservableField<>();
    public final ObservableField<String> mMessage = new ObservableField<>();
    public final ObservableField<SendNotificationInfo.ParticipantTypeBean> mSelectedParticipant = new ObservableField<>();
    /**
     * Attendees picked on another screen, written through setSelectedAttendees and read back
     * through getSelectedIds. Its summary shares mAdditional1Description with
     * mSelectedEntitlement, so whichever of the two changes last sets the text.
     */
    private final ObservableField<ArrayList<AttendeeItemVo>> mSelectedAttendees = new ObservableField<>();
    public final ObservableField<ArrayList<SendNotificationInfo.ParticipantTypeBean>> mSelectedEntitlement = new ObservableField<>();
    public final ObservableField<SendNotificationInfo.LinkTypeBean> mSelectedLinkType = new ObservableField<>();
    /**
     * Second-level destination chosen within mSelectedLinkType; it is cleared whenever the first
     * level changes.
     */
    public final ObservableField<SendNotificationInfo.LinkTypeBean> mSelectedLinkType2 = new ObservableField<>();
    public final ObservableField<String> mAdditional1Text = new ObservableField<>();
    public final ObservableField<String> mAdditional1Description = new ObservableField<>();
    public final ObservableField<String> mAdditional2InputText = new ObservableField<>();
    public final ObservableField<String> mAdditional2Description = new ObservableField<>();
    /**
     * Starts true, so the template picker shows until a template response arrives with no entries.
     */
    public final ObservableField<Boolean> isShowTemplate = new ObservableField<>(true);
    public final ObservableField<String> additional2InputHint = new ObservableField<>("");

    private BaseActivity mActivity;
    AdminApi mApi;

    public SendNotificationVM(Context context, BaseActivity activity) {
        mActivity = activity;
        mApi = MeetingInjection.Companion.get().getAdminApi();
        mTemplateSelected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Clearing the template selection leaves all previously filled fields as they are.
                if (mTemplateSelected.get() == null) {
                    return;
                }
                NotificationTemplate.DataBean dataBean = mTemplateSelected.get();
                // Expects mSendInfo to be loaded by requestInfoApi before a template is chosen,
                // since its link and participant lists are looked up here.
                List<SendNotificationInfo.LinkTypeBean> list = mSendInfo.get().getLinkType();
                for(SendNotificationInfo.LinkTypeBean type: list){
                    if(type.getId().equals(dataBean.getLinkType())){
                        // Setting the link type fires its own callback, which clears
                        // mSelectedLinkType2 and mAdditional2InputText. That is why the template's
                        // linkTo text is written at the end of this callback, and the second-level
                        // choice is set only later, when the requestUrl response contains an entry
                        // whose id matches the template's linkTo.
                        mSelectedLinkType.set(type);
                        requestUrl(arrayList -> {
                            for (SendNotificationInfo.LinkTypeBean type2 : arrayList) {
                                if (type2.getId().equals(dataBean.getLinkTo())) {
                                    mSelectedLinkType2.set(type2);
                                    break;
                                }
                            }
                        },type.getDestinationLink());
                        break;
                    }
                }
                for(SendNotificationInfo.ParticipantTypeBean participantTypeBean: mSendInfo.get().getParticipantType()){
                    if(participantTypeBean.getId().equals(dataBean.getParticipantType())){
                        mSelectedParticipant.set(participantTypeBean);
                        break;
                    }
                }
                mMessage.set(dataBean.getMessage());
                mSubject.set(dataBean.getSubject());
                mAdditional2InputText.set(dataBean.getLinkTo());
            }
        });
        mSelectedParticipant.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (mSelectedParticipant.get() == null) {
                    mAdditional1Text.set("");
                    return;
                }

                // For "selected" the label is the type name with "Selected" turned into "Select",
                // so "Selected Members" becomes "Select Members"; attendees already picked are
                // kept.
                if (mSelectedParticipant.get().getId().equals("selected")) {
                    String text = mSelectedParticipant.get().getName() != null ? mSelectedParticipant.get().getName() : "Selected Members";
                    text = text.replaceAll("Selected", "Select");
                    mSelectedEntitlement.set(null);
                    mAdditional1Text.set(text);
                } else {
                    // Switching to "entitlement" or any other type empties the attendee list, so
                    // stale attendee ids are not sent. The "selected" type keeps the attendee list
                    // but drops entitlement groups.
                    if (mSelectedParticipant.get().getId().equals("entitlement")) {
                        mAdditional1Text.set("Select Entitlement Group(s)");
                        mSelectedAttendees.set(new ArrayList<>());
                    } else {
                        mSelectedAttendees.set(new ArrayList<>());
                        mSelectedEntitlement.set(null);
                        mAdditional1Text.set("");
                    }
                }
            }
        });
        mSelectedAttendees.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // ObservableField notifies only when the reference changes; each reset above sets
                // a fresh empty list, so this callback runs and clears the summary.
                if (mSelectedAttendees.get().size() == 0) {
                    mAdditional1Description.set("");
                    return;
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (AttendeeItemVo attendeeItemVo : mSelectedAttendees.get()) {
                    stringBuilder.append(attendeeItemVo.name).append(", ");
                }
                // Names are joined with a trailing ", " that is then cut off: Ann and Bob give
                // "Ann, Bob, " and then "Ann, Bob".
                int lastIndex = stringBuilder.lastIndexOf(", ");
                stringBuilder.delete(lastIndex, stringBuilder.length());

                mAdditional1Description.set(stringBuilder.toString());
            }
        });
        mSelectedEntitlement.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (mSelectedEntitlement.get() == null || mSelectedEntitlement.get().isEmpty()) {
                    mAdditional1Description.set("");
                    return;
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (SendNotificationInfo.ParticipantTypeBean entitlement : mSelectedEntitlement.get()) {
                    stringBuilder.append(entitlement.getName()).append(", ");
                }
                // Same join as for attendees, using the group names.
                int lastIndex = stringBuilder.lastIndexOf(", ");
                stringBuilder.delete(lastIndex, stringBuilder.length());

                mAdditional1Description.set(stringBuilder.toString());
            }
        });

        mSelectedLinkType.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A new first-level link type invalidates the second-level choice and the typed
                // link; the hint is then recomputed from what remains.
                mSelectedLinkType2.set(null);
                mAdditional2InputText.set("");
                setAdditional2InputHint();
            }
        });
        mSelectedLinkType2.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (mSelectedLinkType2.get() == null) {
                    mAdditional2Description.set("");
                } else {
                    mAdditional2Description.set(mSelectedLinkType2.get().getName());
                }
                setAdditional2InputHint();
            }
        });
        mTemplate.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                isShowTemplate.set(mTemplate.get() != null && mTemplate.get().getData() != null && mTemplate.get().getData().size() > 0) ;
            }
        });
    }

    /**
     * Derives the hint for the free-text link field. It uses the first-level type's name if that
     * type expects typed input and has destinations, otherwise the second-level type's name under
     * the same test, otherwise an empty string. sendNotification treats a non-empty hint as
     * meaning the link must be typed in and checked as a URL.
     */
    public void setAdditional2InputHint(){
        if(mSelectedLinkType.get() != null && mSelectedLinkType.get().getDestinationType().equals("input") && mSelectedLinkType.get().isHasDestinations()){
            additional2InputHint.set(mSelectedLinkType.get().getName());
        }else if(mSelectedLinkType2.get() != null && mSelectedLinkType2.get().getDestinationType().equals("input") && mSelectedLinkType2.get().isHasDestinations()){
            additional2InputHint.set(mSelectedLinkType2.get().getName());
        }else {
            additional2InputHint.set("");
        }

    }

    public ArrayList<AttendeeItemVo> getSelectedIds() {
        return mSelectedAttendees.get();
    }

    public void setSelectedAttendees(ArrayList<AttendeeItemVo> selectedIds) {
        mSelectedAttendees.set(selectedIds);
    }

    @Override
    public void subscribe() {
        requestInfoApi();
    }

    /**
     * Starts two independent requests, each with its own loading tag. If the send-options request
     * fails, a dialog appears that closes the screen when dismissed. Templates are requested only
     * when a meeting with a non-empty venue id exists, and a failure there is only logged.
     */
    private void requestInfoApi() {
        addDisposable(mApi.getSendNotificationInfo(true)
                .doOnSubscribe(disposable -> mActivity.showLoading("getSendNotificationInfo", false))
                .doOnTerminate(() -> mActivity.closeLoading("getSendNotificationInfo"))
                .subscribe(sendNotificationInfo -> {
                    mSendInfo.set(sendNotificationInfo);
                }, throwable -> {
                    throwable.printStackTrace();
                    mActivity.showOKDialog("Error!", mActivity.getResources().getString(R.string.network_error), false, dialog -> mActivity.finish());
                })
        );
        Meeting meeting = GlobalHelper.INSTANCE.getMeeting();
        if(meeting == null){
            return;
        }
        String venueId = meeting.getVenue().getId();
        if(TextUtils.isEmpty(venueId)){
            return;
        }
        addDisposable(mApi.getVenueNotificationTemplates(venueId)
                .doOnSubscribe(disposable -> mActivity.showLoading("getVenueNotificationTemplates", false))
                .doOnTerminate(() -> mActivity.closeLoading("getVenueNotificationTemplates"))
                .subscribe(notificationTemplate -> {
                    mTemplate.set(notificationTemplate);
                }, throwable -> throwable.printStackTrace())
        );
    }

    /**
     * Fetches entitlement groups with an empty filter and hands them to the caller. doFinally also
     * closes the loading indicator when the subscription is disposed. Errors show a toast and
     * onResponse is not called.
     */
    public void requestEntitlementGroup(OnResponse<ArrayList<SendNotificationInfo.ParticipantTypeBean>> onResponse) {
        addDisposable(mApi.entitlementGroup("")
                .doOnSubscribe(disposable -> mActivity.showLoading(false))
                .doFinally(() -> mActivity.closeLoading())
                .subscribe(bodyBean -> {
                    onResponse.onResponse(bodyBean);
                }, throwable -> {
                    throwable.printStackTrace();
                    mActivity.toast(mActivity.getResources().getString(R.string.network_error));
                })
        );
    }

    /**
     * Loads the second-level destinations from a link type's destination address. On error only a
     * toast is shown and onResponse is not called.
     */
    public void requestUrl(OnResponse<List<SendNotificationInfo.LinkTypeBean>> onResponse, String url) {
        addDisposable(mApi.requestUrl(url)
                .doOnSubscribe(disposable -> mActivity.showLoading(false))
                .doOnTerminate(() -> mActivity.closeLoading())
                .subscribe(bodyBean -> {
                    onResponse.onResponse(bodyBean);
                }, throwable -> {
                    throwable.printStackTrace();
                    mActivity.toast(mActivity.getResources().getString(R.string.network_error));
                })
        );
    }

    /**
     * Builds the request from the form and validates it in this order: participant type, attendees
     * for "selected", groups for "entitlement", subject, message, link type, then the link target.
     * The first failing check shows a toast and returns without sending, and onResponse is not
     * called in that case.
     */
    public void sendNotification(boolean isBulletin, OnResponse<Boolean> onResponse) {
        SendNotificationRes bean = new SendNotificationRes();
        if (mSelectedParticipant.get() != null) {
            bean.participantType = mSelectedParticipant.get().getId();
        }
        if (TextUtils.isEmpty(bean.participantType)) {
            mActivity.toast("Meeting Attendees can not be empty!");
            return;
        }
        JSONArray participants = new JSONArray();
        if(mSelectedAttendees.get() != null) {
            for (AttendeeItemVo item : mSelectedAttendees.get()) {
                participants.put(item.id);
            }
        }
        // Attendee ids are sent whenever any are picked; an empty list is rejected only for the
        // "selected" type.
        if (participants.length() > 0) {
            bean.participants = participants;
        } else {
            if (mSelectedParticipant.get().getId().equals("selected")) {
                mActivity.toast("You need to select attendees!");
                return;
            }
        }

        JSONArray entitlementGroup = new JSONArray();
        if(mSelectedEntitlement.get() != null) {
            for (SendNotificationInfo.ParticipantTypeBean item : mSelectedEntitlement.get()) {
                entitlementGroup.put(item.getId());
            }
        }
        // Group ids are sent whenever any are picked; an empty list is rejected only for the
        // "entitlement" type.
        if (entitlementGroup.length() > 0) {
            bean.entitlementGroup = entitlementGroup;
        } else {
            if (mSelectedParticipant.get().getId().equals("entitlement")) {
                mActivity.toast("You need to select entitlement!");
                return;
            }
        }


        bean.subject = mSubject.get();
        if (TextUtils.isEmpty(bean.subject)) {
            mActivity.toast("Subject can not be empty! ");
            return;
        }

        bean.message = mMessage.get();

        if (TextUtils.isEmpty(bean.message)) {
            mActivity.toast("Message can not be empty! ");
            return;
        }

        if (mSelectedLinkType.get() != null) {
            bean.linkType = mSelectedLinkType.get().getId();
        }
        if (TextUtils.isEmpty(bean.linkType)) {
            mActivity.toast("Link Notification can not be empty! ");
            return;
        }

        if (mSelectedLinkType2.get() != null) {
            bean.linkTo = mSelectedLinkType2.get().getId();
        }
        // A non-empty hint means the link is typed in: the typed text replaces any second-level id
        // and must pass AppUtil.isUrl.
        if (!TextUtils.isEmpty(additional2InputHint.get())) {
            // if destinationType is input
            bean.linkTo = mAdditional2InputText.get();
            if(!AppUtil.isUrl(bean.linkTo)){
                mActivity.toast("Invalid link.");
                return;
            }
        }else {
            // if destinationType is option
            if (mSelectedLinkType.get().getDestinationType().equals("option")) {
                if (TextUtils.isEmpty(bean.linkTo)) {
                    mActivity.toast(mSelectedLinkType.get().getName() + " can not be empty!");
                    return;
                }
            }
        }
        bean.isBulletin = isBulletin;


        addDisposable(mApi.sendNotification(bean)
                .doOnSubscribe(disposable -> mActivity.showLoading(false))
                .doOnTerminate(() -> mActivity.closeLoading())
                .subscribe(obj -> {
                    // Success is reported only when "result" equals "succeeded". On a request
                    // error the callback is called with false.
                    onResponse.onResponse(obj.get("result").getAsString().equals("succeeded"));
                }, throwable -> {
                    throwable.printStackTrace();
                    onResponse.onResponse(false);
                })
        );
    }

    /**
     * Callback for asynchronous results. It is called from the subscribe success handlers, and
     * sendNotification also calls it with false when the request fails.
     */
    public interface OnResponse<T> {
        void onResponse(T t);

    }
}
