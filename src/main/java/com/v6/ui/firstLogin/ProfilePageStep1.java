/*
 * First profile-completion page: it logs a page view, binds the current user and a combined
 * location label into the layout, and pushes the second page through the host activity when Next
 * is pressed. The binding is created in onCreateView, so onViewCreated depends on that having run
 * first. The link buttons appear only when the app config reports the feature, and the link
 * button's text is auto-sized with two dimension resources.
 */
package com.v6.ui.firstLogin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrodex.AppConfig;
import com.ixrodex.user.source.entities.UserEntity;
import com.melvetix.common.ext.ContextKt;
import com.melvetix.common.ext.TextViewKt;
import com.melvetix.common.ext.ViewKt;
import com.v6.BaseFragment;
import com.v6.BaseTitleActivity;
import com.cyrozo.ixrodex.Metric;
import com.cyrozo.ixrodex.OldIxroDex;
import com.cyrozo.ixrodex.databinding.PageProfileBinding;

public class ProfilePageStep1 extends BaseFragment<BaseTitleActivity> {
    private PageProfileBinding mBind;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Metric.init().viewPage(Metric.P_COMPLETE_PROFILE).commit();
        mBind = PageProfileBinding.inflate(inflater, container, false);
        return mBind.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        UserEntity myProfileInfo = OldIxroDex.getApplication().getCurrentUser();
        mBind.setUser(myProfileInfo);
        String location = getLocation(myProfileInfo);
        mBind.setLocationLabel(location);
        mBind.btnNext.setOnClickListener(v -> {
            getBaseActivity().toNext(new ProfilePageStep2(), null);
        });
        // The link button and btnLinkOr follow the same config flag, so they show or hide
        // together.
        ViewKt.visible(mBind.btnLink, AppConfig.INSTANCE.getHasLinkedIn());
        ViewKt.visible(mBind.btnLinkOr, AppConfig.INSTANCE.getHasLinkedIn());
        mBind.btnLink.setMAutoFontSize(9F);
        TextViewKt.autoTextSize(mBind.btnLink,
                ContextKt.dimen(view.getContext(), com.ixrodex.R.dimen.sp_8),
                ContextKt.dimen(view.getContext(), com.cyrozo.ixrodex.R.dimen.sp_14));
        mBind.btnLink.setOnClickListener(v -> {
        });
    }

    /**
     * Joins location and building with " | " only when both are non-empty, e.g. "Paris" and "B2"
     * give "Paris | B2", while "Paris" and "" give "Paris".
     */
    public String getLocation(UserEntity info) {
        String location = info.getLocation();
        if (!TextUtils.isEmpty(info.getLocation()) && !TextUtils.isEmpty(info.getBuilding())) {
            location += " | ";
        }
        return location+info.getBuilding();
    }

    @Override
    public String getTitle() {
        return "Please complete your profile";
    }
}
