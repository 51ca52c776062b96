/*
 * Drives a questionnaire screen. subscribe() loads the questions and the region list together, and
 * the user then picks answers and a region. sendDigitalAnswers validates those choices and submits
 * them. Selecting a region writes its id, plus its name once regions are loaded, into the user
 * entity held in mUser. That entity is saved globally only after a successful submission.
 */
package com.v6.ui.digitalScore;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.ixrodex.user.source.entities.UserEntity;
import com.ixrodex.utils.GlobalHelper;
import com.v6.BaseViewModel;
import com.v6.dagger2.MeetingInjection;
import com.v6.data.entity.DigitalQuestionEntity;
import com.v6.data.entity.RegionVo;
import com.v6.data.source.DigitalApi;
import com.cyrozo.ixrodex.OldIxroDex;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DigitalScoreVM extends BaseViewModel {

    public ObservableField<List<DigitalQuestionEntity>> mEntities = new ObservableField<>();
    public ObservableField<RegionVo> mRegions = new ObservableField<>();
    public ObservableField<String> mSelectedRegionId = new ObservableField<>();
    public ObservableField<UserEntity> mUser = new ObservableField<>();
    public ObservableField<Boolean> onLoading = new ObservableField<>(false);

    DigitalApi mDigitalApi;

    public interface CallBack {
        void onError(String err);

        void onSucceeded(String messages);
    }

    public DigitalScoreVM(Context context) {

        UserEntity user = OldIxroDex.getApplication().getCurrentUser();

        mUser.set(user);
        mDigitalApi = MeetingInjection.Companion.get().getDigitalApi();

        // The listener is registered before the initial set so that set already copies the user's
        // region into the entity. ObservableField notifies only on a change, so a null stored
        // region id triggers nothing.
        mSelectedRegionId.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                UserEntity userEntity = mUser.get();
                userEntity.setRegionId(mSelectedRegionId.get());

                // Before regions load, only the id is written. The name is filled in on a later
                // selection once the list exists.
                if (mRegions.get() != null) {
                    for (RegionVo.DataVo obj : mRegions.get().getData()) {
                        if (obj.getId().equals(mSelectedRegionId.get())) {
                            userEntity.setRegion(obj.getName());
                        }
                    }
                }
                mUser.notifyChange();
            }
        });

        mSelectedRegionId.set(user.getRegionId());
    }

    public void sendDigitalAnswers(@NonNull final CallBack callBack) {

        ArrayList<JSONObject> optionArray = new ArrayList<>();

        // mEntities must already hold the questions from subscribe(). For each question the last
        // selected answer wins, and the first question with no selection aborts with an error
        // before anything is sent.
        for (DigitalQuestionEntity entity : mEntities.get()) {

            String questionId = entity.getId();
            String answerId = "";
            for (DigitalQuestionEntity.AnswersBean answersBean : entity.getAnswers()) {
                if (answersBean.isSelected()) {
                    answerId = answersBean.getId();
                }
            }

            if (TextUtils.isEmpty(answerId)) {
                callBack.onError("Please select the answer");
                return;
            }

            JSONObject object = new JSONObject();
            try {
                object.put("questionId", questionId);
                object.put("answerId", answerId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            optionArray.add(object);
        }

        // If regions never loaded, any selection passes. Otherwise the selected id must match one
        // in the list, so a stored id that is absent from the list returns the region error.
        boolean isSelectedRegion = mRegions.get() == null;

        if (mRegions.get() != null) {
            for (RegionVo.DataVo obj : mRegions.get().getData()) {
                if (obj.getId().equals(mSelectedRegionId.get())) {
                    isSelectedRegion = true;
                }
            }
        }

        if (!isSelectedRegion) {
            callBack.onError("Please select the regions");
            return;
        }

        addDisposable(mDigitalApi
                .sendDigitalAnswers(mSelectedRegionId.get(), optionArray)
                .doOnSubscribe(disposable -> onLoading.set(true))
                .doOnTerminate(() -> onLoading.set(false))
                .subscribe(b -> {
                    callBack.onSucceeded("Succeeded");

                    // The region choice made in this screen reaches the global user only after the
                    // server accepts the answers.
                    if (mUser.get() != null)
                        GlobalHelper.INSTANCE.setUser(mUser.get());

                }, e -> {
                    e.printStackTrace();
                    // Falls back to toString when the error has no message, so the callback never
                    // receives null.
                    callBack.onError(e.getMessage() != null ? e.getMessage() : e.toString());
                }));
    }

    private io.reactivex.Observable<List<DigitalQuestionEntity>> getDigitalQuestions() {
        return mDigitalApi.getDigitalQuestions();
    }

    private io.reactivex.Observable<RegionVo> newsRegions() {
        return mDigitalApi.newsRegions();
    }

    @Override
    public void subscribe() {

        addDisposable(io.reactivex.Observable.zip(getDigitalQuestions(), newsRegions(),
                (List<DigitalQuestionEntity> entities, RegionVo regionVo) -> new Pair<>(entities, regionVo))
                .doOnSubscribe(disposable -> onLoading.set(true))
                .doOnComplete(() -> onLoading.set(false))
                .retryWhen(observable -> observable.flatMap((Throwable t) -> io.reactivex.Observable.timer(1, TimeUnit.SECONDS)))
                .subscribe(pair -> {
                    mEntities.set(pair.first);
                    mRegions.set(pair.second);
                }, t -> {
                    t.printStackTrace();
                }));
    }
}
