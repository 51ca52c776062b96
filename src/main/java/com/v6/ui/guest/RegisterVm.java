/*
 * View model for guest registration: observable fields bound to the form, and the two requests
 * built from them. registerNewUser checks the passwords, serialises the profile with email,
 * password and an optional base64 JPEG, posts it and, on success, stores the returned user as
 * current. registerOrUpdateSSOUser merges the form into the current user and posts that as a
 * profile update. Errors on both paths are passed through onRegisterError, which builds a
 * JsonObject with result "failed" and a msg, the shape CreateProfileActivity reads.
 */
package com.v6.ui.guest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import pellara.widget.utils.Validator;

import com.ixrodex.user.source.entities.UserEntity;
import com.ixrodex.utils.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.v6.BaseViewModel;
import com.v6.data.CxApiServices;
import com.v6.data.RemoteHelper;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.temp.BaseApi;
import com.cyrozo.ixrodex.utils.ImageUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava2.HttpException;

public class RegisterVm extends BaseViewModel {

    public ObservableField<String> firstName = new ObservableField<>("");
    public ObservableField<String> lastName = new ObservableField<>("");
    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> company = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");
    // default avatar drawable resource id
    public ObservableField<String> profileImage = new ObservableField<>("2131755141");

    public ObservableField<String> password1 = new ObservableField<>("");
    public ObservableField<String> password2 = new ObservableField<>("");

    Context mContext;
    CxApiServices apiServices;
    /**
     * Local image file set by the picker or the LinkedIn import; when non-null it is decoded and
     * sent as a base64 JPEG data URI under imageData.
     */
    public File avatar;

    RegisterVm(Context context) {
        mContext = context;
        apiServices = RemoteHelper.INSTANCE.provideCxApiService();
    }

    /**
     * Returns an error message, or "" when valid. Required fields are checked before the email
     * format, so a blank email gets the required-fields message; phone, company and title are
     * optional.
     */
    public String isParamsIncorrect() {
        String errorMsg = "";
        boolean hasEmptyRequiredField = TextUtils.isEmpty(firstName.get()) || TextUtils.isEmpty(lastName.get()) ||
                TextUtils.isEmpty(email.get());
        if (hasEmptyRequiredField) {
            errorMsg = "Please complete all required fields.";
        } else if (!new Validator().isEmail(email.get())) {
            errorMsg = "Invalid Email.";
        }
        return errorMsg;
    }

    public Boolean isSSOEmail() {
        return new Validator().isSSOEmail(email.get());
    }

    public Observable<JsonObject> registerNewUser() {
        String pwdTip = "";
        // Both empty gives the enter-password prompt; one empty falls to the equality check, e.g.
        // "abc" and "" differ, so the mismatch message is returned and no request is made.
        if (TextUtils.isEmpty(password1.get()) && TextUtils.isEmpty(password2.get())) {
            pwdTip = "Please enter a password and confirm password.";
        } else if (!password1.get().equals(password2.get())) {
            pwdTip = "Password and Confirm Password must match";
        }
        if (!TextUtils.isEmpty(pwdTip)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("result", "failed");
            jsonObject.addProperty("msg", pwdTip);
            return Observable.just(jsonObject);
        }
        JSONObject mJSONObject = generateProfile();
        try {
            // email and password are added here; generateProfile leaves them out.
            mJSONObject.putOpt("email", email.get());
            mJSONObject.putOpt("password", password1.get());
            if(avatar != null){
                Bitmap cameraBitmap = BitmapFactory.decodeFile(avatar.getAbsolutePath());
                String bitmapString = ImageUtils.imgToBase64(cameraBitmap,Bitmap.CompressFormat.JPEG);
                if (!TextUtils.isEmpty(bitmapString))
                    mJSONObject.putOpt("imageData", "data:image/jpeg;base64," + bitmapString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mJSONObject.toString());
        return apiServices.register(body)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> {
                    if (!(throwable instanceof HttpException)) return onRegisterError(throwable);
                    HttpException ex = (HttpException) throwable;
                    String errJson = ex.response().errorBody().string();
                    JSONObject jsonObject1 = new JSONObject(errJson);
                    String tip = jsonObject1.get("msg").toString();
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("result", "failed");
                    jsonObject.addProperty("msg", tip);
                    return jsonObject;
                })
                .doOnNext(jsonObject -> {
                    if ("succeeded".equals(jsonObject.get("result").getAsString())) {
                        Gson gson = new Gson();
                        UserEntity mCurrentUserEntity = gson.fromJson(jsonObject, UserEntity.class);
                        mCurrentUserEntity.setCreate_date(String.valueOf(new Date().getTime()));
                        mCurrentUserEntity.setUseremail(email.get());
                        CXGlobalTools.INSTANCE.setCurrentUser(mCurrentUserEntity);
                    }
                })
                .onErrorReturn(throwable -> onRegisterError(throwable))
                .doOnNext(this::onRegisterNext);
    }

    public Observable<JsonObject> registerOrUpdateSSOUser() {
        // Errors from building or sending the update are mapped through onRegisterError into a
        // failed object.
        return new UpdateSSOUser().updateProfile().onErrorReturn(throwable -> onRegisterError(throwable));
    }

    /**
     * Builds the fields shared by both requests. putOpt skips null values, phone is written under
     * both phone and phoneNumber, and a JSONException is only logged, leaving whatever keys were
     * already added.
     */
    private JSONObject generateProfile() {
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.putOpt("firstName", firstName.get());
            mJSONObject.putOpt("lastName", lastName.get());
            mJSONObject.putOpt("phone", phone.get());
            mJSONObject.putOpt("phoneNumber", phone.get());
            mJSONObject.putOpt("company", company.get());
            mJSONObject.putOpt("title", title.get());
            if(avatar != null){
                Bitmap cameraBitmap = BitmapFactory.decodeFile(avatar.getAbsolutePath());
                String bitmapString = ImageUtils.imgToBase64(cameraBitmap,Bitmap.CompressFormat.JPEG);
                if (!TextUtils.isEmpty(bitmapString))
                    mJSONObject.putOpt("imageData", "data:image/jpeg;base64," + bitmapString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJSONObject;
    }

    /**
     * The message defaults to the throwable's message or "". For an HttpException it is replaced
     * by the msg field of the error body; an unreadable body, non-JSON body or missing msg makes
     * this method throw IOException or JSONException instead.
     */
    private JsonObject onRegisterError(Throwable throwable) throws IOException, JSONException {
        String tip = throwable.getMessage() == null ? "" : throwable.getMessage();
        if (throwable instanceof HttpException) {
        String errJson = ((HttpException) throwable).response().errorBody().string();
        JSONObject jsonObject1 = new JSONObject(errJson);
        tip = jsonObject1.get("msg").toString();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("result", "failed");
        jsonObject.addProperty("msg", tip);
        return jsonObject;
    }

    private void onRegisterNext(JsonObject jsonObject) {
        if ("succeeded".equals(jsonObject.get("result").getAsString())) {
            Gson gson = new Gson();
            UserEntity mCurrentUserEntity = gson.fromJson(jsonObject, UserEntity.class);
            mCurrentUserEntity.setCreate_date(String.valueOf(new Date().getTime()));
            mCurrentUserEntity.setUseremail(email.get());
            CXGlobalTools.INSTANCE.setCurrentUser(mCurrentUserEntity);
        }
    }

    /**
     * Inner class so it can reach generateProfile and apiServices of the enclosing view model.
     */
    class UpdateSSOUser extends BaseApi {
        public Observable<JsonObject> updateProfile() {
            try {
                UserEntity user = CXGlobalTools.INSTANCE.getCurrentUser();
                JSONObject jsonObject = RegisterVm.this.generateProfile();
                // The form JSON is parsed into a UserEntity so it can be merged into the current
                // user; the merged current user is what is sent and, on success, stored with a
                // fresh create date.
                UserEntity usr2 = new Gson().fromJson(jsonObject.toString(), UserEntity.class);
                ObjectUtils.coverSameField(user, usr2); //so the fields not updated will not be lost
                String usr = new Gson().toJson(user);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), usr);
                return apiServices.updateProfile(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())//响应在主线程
                        .doOnNext(o -> {
                            //更新用户信息
                            user.setCreate_date(String.valueOf(new Date().getTime()));
                            CXGlobalTools.INSTANCE.setCurrentUser(user);
                        });
            } catch (Exception e) {
                e.printStackTrace();
                return Observable.create(emitter -> {
                    emitter.onError(e);
                });
            }
        }
    }
}
