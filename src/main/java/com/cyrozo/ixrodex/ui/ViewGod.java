/*
 * Inflates three small view groups with the stored context: a login input with a tip area and a
 * link, a tab item with icon and title, and a leader card. Each builder wraps the inflated layout
 * in an inner class that looks up its child views by id once. Callers then set text, images and
 * click actions through that wrapper. The tab and leader setters return the wrapper so calls can
 * be chained.
 */
package com.cyrozo.ixrodex.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import pellara.widget.ui.FrescoHelp;

import com.bumptech.glide.Glide;
import com.ixrodex.AppConfig;
import com.ixrodex.widget.AvatarView;
import com.v6.ui.DataBinder;
import com.cyrozo.ixrodex.OldIxroDex;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.databinding.ViewLoginInputBinding;
import com.cyrozo.ixrodex.entity.AttendeeItemVo;
import com.cyrozo.ixrodex.utils.AppUtil;

public class ViewGod {
    Context mContext;
    public ViewGod(Context context){
        mContext = context;

    }

    public LoginInput  getLoginInput(){
        // Inflated without a parent, so the caller must add body to a container itself.
        ViewLoginInputBinding binding = ViewLoginInputBinding.inflate(LayoutInflater.from(mContext));
        return new LoginInput(binding);
    }

    public CXTab getTab(){
        // With a null root, the top view's layout_ attributes are not turned into layout params;
        // the parent it is later added to decides them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item_stream, null, false);
        return new CXTab(view);
    }

    public LeaderLayout getLeaderLayout(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_leader, null);
        return new LeaderLayout(view);
    }


    public class LoginInput{
        public View  body;
        public EditText editText;
        public View  btn_submit;
        public View tips_body;
        public TextView tips_text;
        public TextView link;

        public LoginInput(ViewLoginInputBinding binding){
            body = binding.getRoot();
            editText = (EditText) body.findViewById(R.id.edit_text);
            btn_submit = body.findViewById(R.id.btn_submit);
            tips_body = body.findViewById(R.id.error_body);
            tips_text = (TextView) body.findViewById(R.id.error_text);
            link = (TextView) body.findViewById(R.id.link);

            // The default link action opens an email draft to the support address.
            link.setOnClickListener(v -> {
                AppUtil.sendEmail(mContext, "support@helpdesk.example", "App Support", "");
            });
        }



        public void setLinkAction(String title, String url) {
            link.setText(title);
            // With an empty or null url the title still changes, but the email action set in the
            // constructor stays attached.
            if (!TextUtils.isEmpty(url)) {
                link.setOnClickListener(v -> {
                    OldIxroDex.openBrower(mContext, url);
                });
            }
        }

        /**
         * The int is a string resource id, which setText looks up; the String overload shows its
         * text as given.
         */
        public void error(int ids){
            tips_body.setBackgroundResource(R.drawable.error_mgs_bg);
            tips_text.setTextColor(mContext.getResources().getColor(R.color.red));
            tips_text.setText(ids);
        }

        public void error(String str){
            tips_body.setBackgroundResource(R.drawable.error_mgs_bg);
            tips_text.setTextColor(mContext.getResources().getColor(R.color.red));
            tips_text.setText(str);
        }

        public void message(int ids){
            // Clears the parent's background as well as the tip's own, so the tip shows as plain
            // text in the check color; error does not touch the parent, so a cleared parent stays
            // transparent.
            View v = (View)tips_body.getParent();
            if(v != null){
                v.setBackgroundResource(0);
                v.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            }
            tips_body.setBackgroundResource(0);
            tips_text.setTextColor(mContext.getResources().getColor(R.color.login_check_text));
            tips_text.setText(ids);
        }


    }


    public class CXTab{
        public View  mView;
        public ImageView imageView;
        public TextView textView;

        public CXTab(View v){
            mView = v;
            textView = (TextView) v.findViewById(R.id.title);
            imageView = (ImageView) mView.findViewById(R.id.icon);
        }

        public CXTab setTab(String title, int resID){
            textView.setText(title);
            // The drawable id is turned into a Uri by FrescoHelp so the image view can load it as
            // a resource URI.
            imageView.setImageURI(FrescoHelp.resId2Uri(resID));
            return this;
        }

        public CXTab getTabFromSever(String title, String url) {
            textView.setText(title);
            // The url first goes through AppConfig.getImageUrl; Glide then loads the result into
            // the icon asynchronously, tied to mContext.
            Glide.with(mContext).load(Uri.parse(AppConfig.INSTANCE.getImageUrl(url))).into(imageView);
            return this;
        }
    }



    public class LeaderLayout{
        public View  mView;
        public TextView name;
        public TextView desc;
        public TextView company;
        public View linkedIn;
        public AvatarView imageView;

        public LeaderLayout(View v){
            mView = v;
            name = (TextView)v.findViewById(R.id.tv_leaderName);
            desc = (TextView) mView.findViewById(R.id.tv_leaderDescription);
            imageView = (AvatarView) mView.findViewById(R.id.avatar_pic);
            linkedIn = mView.findViewById(R.id.avatar_linkedIn);
            company = (TextView) mView.findViewById(R.id.tv_leaderCompany);
        }

        /**
         * The image comes from item through DataBinder.attendeeImage, and the three strings go
         * through DataBinder.setTextOrGone.
         */
        public LeaderLayout bindView(String strName, String strPic, String strDesc, String strCompany, String link, boolean needShowLickedIn, AttendeeItemVo item){

            DataBinder.setTextOrGone(name, strName);
            DataBinder.setTextOrGone(desc, strDesc);
            DataBinder.setTextOrGone(company, strCompany);
            DataBinder.attendeeImage(imageView, item);

            // Shown only when the flag is set and link is non-empty; INVISIBLE rather than GONE
            // keeps its space, so the card layout does not shift.
            if (needShowLickedIn && !TextUtils.isEmpty(link)) {
                linkedIn.setVisibility(View.VISIBLE);
            } else {
                linkedIn.setVisibility(View.INVISIBLE);
            }

            return this;
        }
    }

}
