/*
 * Supplies tab titles and matching tab icons for the notifications area. Both arrays grow from
 * three to four entries, adding Promos, when isUsePromosAndBeaconFearure returns true, which it
 * always does as written, so the two arrays always line up.
 */
package com.cyrozo.ixrodex.ui.notification;

import android.content.Context;

import com.cyrozo.ixrodex.R;

public class NotiFeatureManage {

    final Context context;

    NotiFeatureManage(Context context){
        this.context = context;
    }

    public String[] getTitles(){
            // Only the surveys title comes from string resources; the other titles are fixed text.
            final String Surveys = context.getString(R.string.Surveys);
            String[] titles = {"Notifications",Surveys, "Polls"};
            if (isUsePromosAndBeaconFearure()) {
                 titles = new String[]
                         {"Notifications", Surveys, "Polls", "Promos"};
            }

            return titles;
    }

    public int[] getResids(){
        int[] resIds = {
                R.mipmap.tab_icon_notifications,
                R.mipmap.tab_icon_surveys,
                R.mipmap.tab_icon_polls};

        if(isUsePromosAndBeaconFearure()){
            resIds = new int[]{
                    R.mipmap.tab_icon_notifications,
                    R.mipmap.tab_icon_surveys,
                    R.mipmap.tab_icon_polls ,
                    R.mipmap.tab_icon_notifications};
        }

        return resIds;
    }


    public static boolean isUsePromosAndBeaconFearure(){
        return true;
    };
}
