/*
 * Loads an attendee and that attendee's digital results together and publishes them through
 * observable fields for binding. The outcome is reported to a callback supplied by the caller.
 * Both requests run in parallel through zip, and on error the whole pair is retried once before it
 * fails.
 */
package com.v6.ui.digitalScore;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.ixrodex.user.source.entities.UserEntity;
import com.v6.BaseViewModel;
import com.v6.dagger2.MeetingInjection;
import com.v6.data.entity.DigitalResultVo;
import com.v6.data.source.DigitalApi;
import com.v6.data.source.attendee.AttendeeRepository;
import com.cyrozo.ixrodex.OldIxroDex;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.entity.AttendeeItemVo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DigitalResultVM extends BaseViewModel {

    public interface CallBack {
        void onError(String err);

        void onSucceeded(String messages);
    }

    public ObservableField<AttendeeItemVo> mAttendee = new ObservableField<>();
    public ObservableField<List<DigitalResultVo>> mResultVos = new ObservableField<>();
    public ObservableField<Boolean> onLoading = new ObservableField<>(false);
    public ObservableField<String> mLearnMoreLink = new ObservableField<>();

    DigitalApi mDigitalApi = MeetingInjection.Companion.get().getDigitalApi();

    AttendeeRepository mAttendeesApi = MeetingInjection.Companion.get().getAttendeeRepository();

    private Context mContext;
    private String mTargetAttendeeId;

    private UserEntity mCurrentUser;

    public DigitalResultVM(Context context, String targetAttendeeId) {
        mContext = context;
        mCurrentUser = OldIxroDex.getApplication().getCurrentUser();
        // A null or empty id falls back to the current user's id, so the screen then shows the
        // user's own results.
        mTargetAttendeeId = TextUtils.isEmpty(targetAttendeeId) ? mCurrentUser.getUserId() : targetAttendeeId;
    }


    public void getResultData(@NonNull final CallBack callBack) {
        // A retry resubscribes the zip, so both requests are sent again and doOnSubscribe sets
        // loading back to true.
        addDisposable(Observable.zip(mAttendeesApi.getAttendee(mTargetAttendeeId), mDigitalApi.getDigitalResult(mTargetAttendeeId), (attendee, digitalResult) -> new Pair<>(attendee, digitalResult))
                .doOnSubscribe(disposable -> onLoading.set(true))
                .doOnComplete(() -> onLoading.set(false))
                .retryWhen(this::onGetResultRetry)
                .subscribe(pair -> {
                    mAttendee.set(pair.first);
                    mResultVos.set(pair.second);

                    // The learn-more link comes from the first result only, and an empty or null
                    // list clears it.
                    if (pair.second != null && pair.second.size() > 0) {
                        mLearnMoreLink.set(pair.second.get(0).getLearnMoreUrl());
                    } else {
                        mLearnMoreLink.set(null);
                    }

                    // Forces bound views to refresh even when set received the same attendee
                    // instance.
                    mAttendee.notifyChange();

                    callBack.onSucceeded("onSucceeded");
                }, e -> {
                    e.printStackTrace();
                    onLoading.set(false);
                    callBack.onError(e.getMessage());
                }));
    }

    // Retries once after one second, then fails with a network error.
    private Observable<Long> onGetResultRetry(Observable<Throwable> it) {
        // The range numbers the errors 1 and 2. The first maps to a one-second timer that triggers
        // a resubscribe. The second maps to a new exception carrying the localized network error
        // text, which ends the stream and reaches callBack.onError in place of the original
        // message.
        return it.zipWith(Observable.range(1, 3), (n, i) -> i)
                .flatMap(retryCount -> {
                    if (retryCount < 2) {
                        return Observable.timer(1, TimeUnit.SECONDS);
                    }
                    return Observable.create((ObservableEmitter<Long> emitter) ->
                            emitter.onError(new Exception(mContext.getString(R.string.network_error))));
                });
    }

    public UserEntity getCurrentUser() {
        return mCurrentUser;
    }
}
