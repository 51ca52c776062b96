/*
 * View model of the post form: the layout writes the text into mContentObs and the share choice
 * into selLinkedIn. post() sends the text and reports the outcome through posted, which PostPage
 * listens to.
 */
package com.cyrozo.ixrodex.ui.main.stream;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.ixrodex.AppConfig;
import com.ixrodex.user.source.entities.UserEntity;
import com.v6.BaseViewModel;
import com.v6.IxroDex;
import com.v6.data.source.NewsApi;
import com.v6.utils.CXGlobalTools;

import io.reactivex.subjects.PublishSubject;

/**
 * The activity-stream post form: its text and the LinkedIn share choice.
 */
public class PostVM extends BaseViewModel {
    private final ObservableField<Boolean> selLinkedIn = new ObservableField<>(false);
    private final ObservableField<String> mContentObs = new ObservableField<>("");
    public final PublishSubject<Boolean> posted = PublishSubject.create();

    public ObservableField<Boolean> getSelLinkedIn() {
        return selLinkedIn;
    }

    public ObservableField<String> getMContentObs() {
        return mContentObs;
    }

    public boolean getShowTwitter() {
        return AppConfig.INSTANCE.getHasTwitter();
    }

    /**
     * Posts the text to the meeting's community; an empty text is not sent.
     */
    public void post() {
        String content = mContentObs.get();
        // Null or empty text returns without a request, so posted emits nothing.
        if (TextUtils.isEmpty(content)) return;
        UserEntity user = CXGlobalTools.INSTANCE.getCurrentUser();
        // A fresh API object is built for each post from the current user and meeting.
        NewsApi api = new NewsApi(IxroDex.getInstance().getApiServices(), user.getUseremail(), user.getToken(),
                user.getUserId(), CXGlobalTools.INSTANCE.getCurrentMeeting().getId());
        // An error is turned into false, so subscribers see a failure as a value and the subject
        // never terminates.
        addDisposable(api.postToCommunity(content, "").subscribe(posted::onNext, e -> posted.onNext(false)));
    }

    @Override
    public void subscribe() {
    }
}
