/*
 * Holds one attendee's profile state for data binding and runs the network actions on it: loading,
 * following, connecting and fetching custom profile fields through the attendee repository.
 * loadAttendee has to deliver an attendee first, because the other actions and the visibility
 * checks read that field and several dereference it. Follow and connect results are broadcast
 * through one static subject that every instance shares. Each call shows and closes the host
 * activity's loading indicator and toasts a connectivity message on error.
 */
package com.v6.ui.attendee.detail;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixrodex.AppConfig;
import com.ixrodex.user.source.entities.UserEntity;
import com.ixrodex.user.source.entities.UserEntityKt;
import com.v6.BaseFragment;
import com.v6.BaseViewModel;
import com.v6.dagger2.MeetingInjection;
import com.v6.data.source.attendee.AttendeeRepository;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.Metric;
import com.cyrozo.ixrodex.entity.AttendeeItemVo;
import com.cyrozo.ixrodex.entity.CustomProfileVo;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Objects;

public class AttendeeVm extends BaseViewModel {

    public ObservableField<AttendeeItemVo> attendee = new ObservableField<>();
    public ObservableField<ArrayList<CustomProfileVo>> mCustomProfileVo = new ObservableField<>();
    public ObservableBoolean isShowEmail = new ObservableBoolean(false);
    private BaseFragment fragment;
    private AttendeeRepository repository;
    UserEntity currentUser;
    /**
     * Because this is static, every AttendeeVm posts into the same stream, so subscribers see
     * updates from any profile screen.
     */
    private static final PublishSubject<AttendeeItemVo> attendeeSub = PublishSubject.create();

    /**
     * The captured fragment gives the ViewModel access to loading dialogs and toasts. The factory
     * returns an AttendeeVm whatever class is requested.
     */
    public static ViewModelProvider.NewInstanceFactory factory(BaseFragment fragment) {
        return new ViewModelProvider.NewInstanceFactory(){
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new AttendeeVm(fragment);
            }
        };
    }

    public AttendeeVm(BaseFragment fragment) {
        this.fragment = fragment;
        repository = MeetingInjection.Companion.get().getAttendeeRepository();
        currentUser = CXGlobalTools.INSTANCE.getCurrentUser();
    }

    @Override
    public void subscribe() {

    }

    public static Observable<AttendeeItemVo> getAttendeeSub() {
        // hide() exposes the subject only as an Observable, so callers cannot push items into it.
        return attendeeSub.hide();
    }

    public AttendeeItemVo getVMAttendee(){
        return attendee.get();
    }

    /**
     * Requires a loaded attendee. The action sent is the opposite of isFollow, so a followed
     * attendee sends "unfollow". The local flag flips only when the server returns true, but
     * observers are notified and the subject emits either way.
     */
    public void updateFollow(){

        if(attendee.get().isFollow){
            Metric.init().clickAction(Metric.C_UN_FOLLOW, attendee.get().name).commit();
        }else{
            Metric.init().clickAction(Metric.C_FOLLOW, attendee.get().id).commit();
        }

        addDisposable(repository.updateFollow(false,attendee.get().id,attendee.get().isFollow?"unfollow":"follow")
                .doOnSubscribe(disposable -> fragment.getBaseActivity().showLoading(false))
                .doOnTerminate(() -> fragment.getBaseActivity().closeLoading())
                .doOnError(e -> fragment.toast("It appears you are experiencing network connectivity issues.  Please check your internet connection and try again."))
                .subscribe(b ->{
                    if (b) {
                        attendee.get().isFollow = !attendee.get().isFollow;
                    }
                    attendee.notifyChange();
                    attendeeSub.onNext(attendee.get());
                }, e -> e.printStackTrace()));
    }

    /**
     * Returns a cold stream, so nothing is requested until the caller subscribes. Each attendee is
     * stored before notifyEmailChange runs, because that method reads the stored field.
     */
    public Observable<AttendeeItemVo> loadAttendee(String id){

        return repository.getAttendee(id)
                .doOnSubscribe(disposable -> fragment.getBaseActivity().showLoading(false))
                .doOnTerminate(() -> fragment.getBaseActivity().closeLoading())
                .doOnComplete(() -> fragment.getBaseActivity().closeLoading())
                .doOnError(e -> fragment.toast("It appears you are experiencing network connectivity issues.  Please check your internet connection and try again."))
                .doOnNext(v->attendee.set(v)).doOnNext(a->notifyEmailChange());
    }

    public Single<Boolean> connect(){

        // Requests the opposite of the current connect state. On success an existing connection is
        // cleared together with its pending flag. A new request only marks itself pending and
        // leaves isConnect false.
        return repository.connect(Objects.requireNonNull(attendee.get()).id, !Objects.requireNonNull(attendee.get()).isConnect)
                .doOnSubscribe(disposable -> fragment.getBaseActivity().showLoading(false))
                .doFinally(() -> fragment.getBaseActivity().closeLoading())
                .doOnError(e -> fragment.toast("It appears you are experiencing network connectivity issues.  Please check your internet connection and try again."))
                .doOnSuccess(b->{
                    if (Objects.requireNonNull(attendee.get()).isConnect) {
                        Objects.requireNonNull(attendee.get()).isConnect = false;
                        Objects.requireNonNull(attendee.get()).isConnectPending = false;
                    } else{
                        Objects.requireNonNull(attendee.get()).isConnectPending = true;
                    }
                    attendeeSub.onNext(attendee.get());

                }).doOnSuccess(b->attendee.notifyChange());

    }

    public boolean isShowConnect(){
        // In recruiter mode the button also needs a loaded attendee and roles that differ. Two
        // users with the same non-empty role hide it, while an empty role on either side shows it.
        if(AppConfig.INSTANCE.getUseRecruiterMode()){
            return CXGlobalTools.INSTANCE.getCurrentMeeting().isUseConnection()
                    && attendee.get()!=null
                    && (TextUtils.isEmpty(attendee.get().role)||
                    TextUtils.isEmpty(currentUser.getRole())||
                    !attendee.get().role.equals(currentUser.getRole()));
        }else{
            return CXGlobalTools.INSTANCE.getCurrentMeeting().isUseConnection();
        }

    }

    public boolean isShowLocation(){

        // Community meetings never show location. Otherwise the attendee must share location and
        // have an invite code, and the meeting's wayfinding id must be neither empty nor "0".
        if (CXGlobalTools.INSTANCE.getCurrentMeeting().isCommunity()) return false;

        return attendee.get() != null
                && Objects.requireNonNull(attendee.get()).shareMeridianLocation
                && !TextUtils.isEmpty(Objects.requireNonNull(attendee.get()).meridianInviteCode)
                && !TextUtils.isEmpty(CXGlobalTools.INSTANCE.getCurrentMeeting().getWayfindingId())
                && !"0".equals(CXGlobalTools.INSTANCE.getCurrentMeeting().getWayfindingId());
    }

    public boolean isShowViewResume(){

        // The resume is shown only to a recruiter in recruiter mode who is viewing a student with
        // a non-empty resume.
        return attendee.get()!=null
                && userIsRecruiter()
                && attendee.get().resume!=null
                && !attendee.get().resume.isEmpty()
                && attendee.get().isStudent();
    }

    public void notifyEmailChange() {
        AttendeeItemVo attendee = this.attendee.get();
        boolean show = false;
        if (attendee != null) {
            // With connections enabled, only connected attendees show their email, whatever
            // allowEmail says. Otherwise the attendee needs allowEmail and a non-empty address.
            if (CXGlobalTools.INSTANCE.getCurrentMeeting().isUseConnection()) {
                show = attendee.isConnect;
            } else {
                if (attendee.allowEmail && !TextUtils.isEmpty(attendee.email)) {
                    show = true;
                }
            }
        }
        isShowEmail.set(show);
        // set notifies only when the value changes, so this call forces bound views to refresh
        // every time.
        isShowEmail.notifyChange();
    }

    public void customerProfile() {
        // Requires a loaded attendee. The result replaces mCustomProfileVo, and errors are only
        // toasted and printed.
        addDisposable(repository.customerProfile(attendee.get().id)
                .doOnSubscribe(disposable -> fragment.getBaseActivity().showLoading(false))
                .doFinally(() -> fragment.getBaseActivity().closeLoading())
                .doOnError(e -> fragment.toast("It appears you are experiencing network connectivity issues.  Please check your internet connection and try again."))
                .subscribe(info->mCustomProfileVo.set(info), e -> e.printStackTrace()));
    }

    public static boolean userIsRecruiter(){
        UserEntity user = CXGlobalTools.INSTANCE.getCurrentUser();
        // A null current user is never a recruiter. Otherwise the user's recruiter role and the
        // app-wide recruiter mode are both required.
        if(user==null){
            return false;
        }
        return UserEntityKt.isRecruiter(user) && AppConfig.INSTANCE.getUseRecruiterMode();
    }
}
