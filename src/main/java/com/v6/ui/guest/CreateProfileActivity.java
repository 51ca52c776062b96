/*
 * Guest registration screen bound to a RegisterVm, which holds the form fields and performs the
 * requests. Next runs submitInfo, which either launches the SSO screen for an SSO email or reveals
 * the password fields; onActivityResult completes the SSO path by sending a profile update. Both
 * paths end in onRegistered, which closes the screen and opens MecActivity on success or toasts
 * the message. The avatar picker and updateView put a local image file into the view model so the
 * request can embed it, and setAvatar picks how Glide reads an avatar string.
 */
package com.v6.ui.guest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrodex.AppConfig;
import com.ixrodex.mec.MecActivity;
import com.google.gson.JsonObject;
import com.melvetix.common.ext.ViewKt;
import com.v6.BaseActivity;
import com.cyrozo.ixrodex.Metric;
import com.cyrozo.ixrodex.databinding.V6ActivityCreateProfileBinding;
import com.cyrozo.ixrodex.entity.LinkedInInfoVO;
import com.cyrozo.ixrodex.ui.login.SSOActivity;
import com.cyrozo.ixrodex.ui.main.BugFix;
import com.cyrozo.ixrodex.ui.main.JavaCodeKotlinPatchKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Guest sign-up screen. The first Next press validates and picks the SSO or password path, and a
 * later press on the password path submits the registration.
 */
public class CreateProfileActivity extends BaseActivity {
    V6ActivityCreateProfileBinding activityCreateProfileBinding;
    private File selectedPhoto;
    private RegisterVm registerVm;
    /**
     * Set once the password path is chosen, so every later Next press goes straight to
     * registerNewUser. An SSO email is checked again, so Next reopens the SSO screen.
     */
    private boolean hasCheckIsSSO = false;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CreateProfileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCreateProfileBinding = DataBindingUtil.setContentView(this, com.cyrozo.ixrodex.R.layout.v6_activity_create_profile);

        registerVm = new RegisterVm(this);
        activityCreateProfileBinding.setVm(registerVm);

        activityCreateProfileBinding.btnNext.setOnClickListener(v -> {
            submitInfo();
        });
        activityCreateProfileBinding.updateMyAvatar.setOnClickListener((View v) -> {
            // The picked file is exposed as a content URI under the app's package name plus
            // ".provider"; the URI string updates the preview through profileImage, and the file
            // itself is kept as avatar so the request can embed it.
            JavaCodeKotlinPatchKt.startTalkPicture(this, new BugFix() {
                @Override
                public void onResult(File file) {
                    selectedPhoto = file;
                    Uri uriPortrait = FileProvider.getUriForFile(CreateProfileActivity.this,
                            CreateProfileActivity.this.getApplicationContext().getPackageName() + ".provider", selectedPhoto);
                    registerVm.profileImage.set(uriPortrait.toString());
                    registerVm.avatar = selectedPhoto;
                }
            });
        });
        ViewKt.visible(activityCreateProfileBinding.importFromLinkedIn, AppConfig.INSTANCE.getHasLinkedIn());
        activityCreateProfileBinding.importFromLinkedIn.setOnClickListener(v -> {
        });
    }

    /**
     * Copies LinkedIn data into the form, taking company and title only from the first position.
     * The remote picture URL is shown at once, then Glide downloads the original-size file with a
     * blocking get on the IO scheduler; back on the main thread the local path replaces the
     * preview and becomes avatar for upload.
     */
    private void updateView(LinkedInInfoVO info) {
        Metric.init().clickAction("Import LinkedIn Profile", "", null).commit();
        registerVm.firstName.set(info.getFirstname());
        registerVm.lastName.set(info.getLastname());
        registerVm.email.set(info.getEmailAddress());
        List<LinkedInInfoVO.PositionsBean.ValuesBeanX> values = info.getPositions().getValues();
        if (values != null && values.size() > 0) {
            LinkedInInfoVO.PositionsBean.ValuesBeanX valuesBeanX = values.get(0);
            registerVm.company.set(valuesBeanX.getCompany().getName());
            registerVm.title.set(valuesBeanX.getTitle());
        }
        registerVm.profileImage.set(info.getUpicUri());
        addDisposable(Observable.create(e -> {
            String filePath = Glide.with(this).load(info.getUpicUri()).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get().getPath();
            e.onNext(filePath);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//响应在主线程
                .doOnSubscribe(disposable -> showLoading(false))
                .doOnTerminate(this::closeLoading)
                .doOnError(throwable -> closeLoading())
                .subscribe(o -> {
                    registerVm.profileImage.set((String) o);
                    registerVm.avatar = new File((String) o);
                }, Throwable::printStackTrace));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the SSO screen sends the update; on cancel nothing happens
        // and hasCheckIsSSO is still false, so the next press validates again.
        if (requestCode == SSOActivity.SSO_ACTIVITY_CODE && resultCode == Activity.RESULT_OK) {
            addDisposable(registerVm.registerOrUpdateSSOUser().observeOn(AndroidSchedulers.mainThread())//响应在主线程
                    .doOnSubscribe(disposable -> showLoading(false)).doOnTerminate(this::closeLoading)
                    .subscribe(this::onRegistered, Throwable::printStackTrace));
        }
    }

    /**
     * Reads result and msg, which each failure object built by RegisterVm carries. On "succeeded"
     * the screen is finished before MecActivity is started from it; otherwise the message is
     * toasted, falling back to "Register Fail" when it is empty.
     */
    private void onRegistered(JsonObject jsonObject) {
        if ("succeeded".equals(jsonObject.get("result").getAsString())) {
            finish();
            MecActivity.Companion.start(this);
        } else {
            String msg = jsonObject.get("msg").getAsString();
            Toast.makeText(CreateProfileActivity.this,
                    TextUtils.isEmpty(msg) ? "Register Fail" : msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void submitInfo() {
        // On the password path validation is skipped here; registerNewUser checks the two
        // passwords itself and answers a problem with a failed object, which onRegistered toasts
        // without any request being sent.
        if(hasCheckIsSSO){
            addDisposable(registerVm.registerNewUser().observeOn(AndroidSchedulers.mainThread())//响应在主线程
                    .doOnSubscribe(disposable -> showLoading(false)).doOnTerminate(this::closeLoading)
                    .subscribe(this::onRegistered, Throwable::printStackTrace));
            return;
        }

        String er = registerVm.isParamsIncorrect();
        if (TextUtils.isEmpty(er)) {
            if (registerVm.isSSOEmail()) {
                Intent intent = new Intent(CreateProfileActivity.this, SSOActivity.class);
                // SINGLE_TOP, with the entered email passed as the SSO_EMAIL extra; the outcome
                // arrives in onActivityResult.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("SSO_EMAIL", registerVm.email.get());
                startActivityForResult(intent, SSOActivity.SSO_ACTIVITY_CODE);
            } else {
                // The email field is locked because validation is not run again on the password
                // path, so the address that passed the checks is the one sent with the password.
                activityCreateProfileBinding.edtEmail.setFocusable(false);
                activityCreateProfileBinding.edtEmail.setFocusableInTouchMode(false);
                activityCreateProfileBinding.edtEmail.setClickable(false);
                // Only the dialog's confirm reveals both password fields, focuses the first and
                // relabels the button Submit.
                showOKDialog("Almost there", " Please enter your password and confirm to create your profile.", false, view -> {
                    activityCreateProfileBinding.edtPwd1.setVisibility(View.VISIBLE);
                    activityCreateProfileBinding.edtPwd2.setVisibility(View.VISIBLE);
                    activityCreateProfileBinding.edtPwd1.requestFocus();
                    activityCreateProfileBinding.btnNext.name("Submit");
                });
                hasCheckIsSSO = true;
            }
        } else {
            toast(er);
        }
    }


    public static void setAvatar(ImageView imageView, String avatar) {
        if (TextUtils.isEmpty(avatar)) return;
        Context context = imageView.getContext();
        if (isNumeric(avatar)) {
            Glide.with(context).load(Integer.valueOf(avatar))
                    .apply(new RequestOptions().circleCrop().placeholder(com.cyrozo.ixrodex.R.drawable.placeholder_circle))
                    .into(imageView);
        } else if (avatar.startsWith("android.resource://") || avatar.startsWith("content://")) { //create profile
            Glide.with(context).load(Uri.parse(avatar))
                    .apply(new RequestOptions().circleCrop().placeholder(com.cyrozo.ixrodex.R.drawable.placeholder_circle))
                    .into(imageView);
        } else {
            Glide.with(context).load(avatar)
                    .apply(new RequestOptions().circleCrop().placeholder(com.cyrozo.ixrodex.R.drawable.placeholder_circle))
                    .into(imageView);
        }
    }

    /**
     * Matches only when every character is a digit; the empty string also matches because the
     * pattern allows zero digits, and setAvatar returns on empty before calling this.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        } else {
            return true;
        }
    }
}
