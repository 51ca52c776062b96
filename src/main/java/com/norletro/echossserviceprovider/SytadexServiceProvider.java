/*
 * Builds and sends the gateway initialize request. getSytadexServiceURL checks the region and key
 * and picks a host from the key prefix and region. It then checks the display options in a fixed
 * order, packs everything into a JSONObject and passes it to RequestDispatcher. Every failure
 * found here is reported through listener.onError and ends the call. Success, network and server
 * errors come back later from the dispatcher through the same listener.
 */
package com.norletro.echossserviceprovider;

import android.content.Context;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds display options that are only checked when getSytadexServiceURL runs. A null option is
 * reset to its default, and a bad one stops the call with its error code.
 */
public class SytadexServiceProvider {
    /**
     * Instance fields holding code constants. region and mLanguage are compared against their
     * values.
     */
    public RegionCodeType REGION_CODE_TYPE = new RegionCodeType();
    public LanguageCodeType LANGUAGE_CODE_TYPE = new LanguageCodeType();

    private int mLanguage;
    private String mBackgroundColor;
    private String mBackgroundOpacity;
    private String mDescription;
    private String mLoadingYn;
    private String mIconYn;

    public interface OnDataListener {
        void onSuccess(String response);
        void onError(String errCode, String resMsg);
    }

    /**
     * Defaults: black background at opacity 0.4, empty description, both flags "Y", English
     * messages.
     */
    public SytadexServiceProvider() {
        mBackgroundColor = "#000000";
        mBackgroundOpacity = "0.4";
        mDescription = "";
        mLoadingYn = "Y";
        mIconYn = "Y";

        mLanguage = LANGUAGE_CODE_TYPE.ENGLISH;
    }

    public void getSytadexServiceURL(final Context context, int region, String key, String userNo, String returnUrl, String merchant, String authKey, JSONObject data, final OnDataListener listener) {
        // Called first with mLanguage, before any ErrorMessage.getMessage call below.
        ErrorMessage.getInstance(mLanguage);
        // region is checked before key, so region 0 with a null key reports ESP01.
        if (region == 0) {
            listener.onError("ESP01", ErrorMessage.getMessage("ESP01"));
        } else if (key == null) {
            listener.onError("ESP02", ErrorMessage.getMessage("ESP02"));
        } else {
            // Service url
            String hostUrl;
            // The key prefix picks the host list: "p" one set and "d" another. The strings "ESP01"
            // and "ESP02" in hostUrl carry a failure to the check below. For example, key "pABC"
            // with an unknown region gives ESP01, and key "xABC" or "" gives ESP02 whatever the
            // region.
            if (key.startsWith("p")) {
                if (region == REGION_CODE_TYPE.KOREA) {
                    hostUrl = "https://platform-function.sytadex.co.kr";
                } else if (region == REGION_CODE_TYPE.JAPAN) {
                    hostUrl = "https://platform-function.12cm.jp";
                } else if (region == REGION_CODE_TYPE.TAIWAN) {
                    hostUrl = "https://platform-function.12cm.tw";
                } else if (region == REGION_CODE_TYPE.CHINA) {
                    hostUrl = "https://platform-function.sytadex.cn";
                } else if (region == REGION_CODE_TYPE.EUROPE) {
                    hostUrl = "https://pm.europe.12cmglobal.com";
                } else if (region == REGION_CODE_TYPE.APSE1) {
                    hostUrl = "https://pm.apse1.12cmglobal.com";
                } else if (region == REGION_CODE_TYPE.APSE2) {
                    hostUrl = "https://pm.apse2.12cmglobal.com";
                } else if (region == REGION_CODE_TYPE.DEV) {
                    hostUrl = "http://mdev.sytadex.co.kr";
                } else {
                    hostUrl = "ESP01";
                }
            } else if (key.startsWith("d")) {
                if (region == REGION_CODE_TYPE.KOREA) {
                    hostUrl = "http://platform-function-dev.sytadex.co.kr";
                } else if (region == REGION_CODE_TYPE.JAPAN) {
                    hostUrl = "https://platform-function-dev.12cm.jp";
                } else if (region == REGION_CODE_TYPE.TAIWAN) {
                    hostUrl = "https://platform-function-dev.12cm.tw";
                } else if (region == REGION_CODE_TYPE.CHINA) {
                    hostUrl = "https://platform-function-dev.sytadex.cn";
                } else if (region == REGION_CODE_TYPE.EUROPE) {
                    hostUrl = "https://pm-dev.europe.12cmglobal.com";
                } else if (region == REGION_CODE_TYPE.APSE1) {
                    hostUrl = "https://pm-stg.apse1.12cmglobal.com";
                } else if (region == REGION_CODE_TYPE.APSE2) {
                    hostUrl = "https://pm-stg.apse2.12cmglobal.com";
                } else if (region == REGION_CODE_TYPE.DEV) {
                    hostUrl = "http://mdev.sytadex.co.kr";
                } else {
                    hostUrl = "ESP01";
                }
            } else {
                hostUrl = "ESP02";
            }

            if (hostUrl.equals("ESP01")) {
                listener.onError("ESP01", ErrorMessage.getMessage("ESP01"));

                return;
            } else if (hostUrl.equals("ESP02")) {
                listener.onError("ESP02", ErrorMessage.getMessage("ESP02"));

                return;
            }

            // Background color
            if (mBackgroundColor == null) {
                mBackgroundColor = "#000000";
            } else {
                try {
                    // The pattern is anchored only at the start and used with find. So "#1A2B3C"
                    // and "#1A2B3CFF" pass, while "1A2B3C" and "#12345" fail.
                    String pattern = "^#[0-9A-Fa-f]{6}";
                    Pattern p = Pattern.compile(pattern);
                    Matcher m = p.matcher(mBackgroundColor);
                    if (!m.find()) {
                        // Background color read error
                        listener.onError("ESP05", ErrorMessage.getMessage("ESP05"));

                        return;
                    }
                } catch (Exception e) {
                    // Background color read error
                    listener.onError("ESP05", ErrorMessage.getMessage("ESP05"));

                    return;
                }
            }

            if (mBackgroundOpacity == null) {
                mBackgroundOpacity = "0.4";
            } else {
                try {
                    // "0", "0.4" and "1" pass. "1.5" and "-0.1" fail the range check, and "abc"
                    // throws NumberFormatException, which is caught; each reports ESP06.
                    float f = Float.parseFloat(mBackgroundOpacity);
                    if (f < 0f || f > 1f) {
                        // Opacity range error
                        listener.onError("ESP06", ErrorMessage.getMessage("ESP06"));

                        return;
                    }
                } catch (Exception e) {
                    // Opacity read error
                    listener.onError("ESP06", ErrorMessage.getMessage("ESP06"));

                    return;
                }
            }

            // Stays "" when mDescription is null, so an empty string is sent.
            String description = "";
            if (mDescription == null) {
                mDescription = "";
            } else {
                try {
                    // This is form encoding, so "a b" becomes "a+b". The encoded text is sent,
                    // and mDescription keeps the text as set.
                    description = URLEncoder.encode(mDescription, "utf-8");
                } catch (Exception e) {
                    // Description encode error
                    listener.onError("ESP07", ErrorMessage.getMessage("ESP07"));

                    return;
                }
            }

            if (mLoadingYn == null) {
                mLoadingYn = "Y";
            } else {
                // Accepts exactly one of the four single letters, so "yes" or " Y" fails. The
                // value is sent as set, with its case unchanged.
                if (!mLoadingYn.equals("Y") && !mLoadingYn.equals("N") && !mLoadingYn.equals("y") && !mLoadingYn.equals("n")) {
                    // Loading flag read error
                    listener.onError("ESP08", ErrorMessage.getMessage("ESP08"));

                    return;
                }
            }

            if (mIconYn == null) {
                mIconYn = "Y";
            } else {
                if (!mIconYn.equals("Y") && !mIconYn.equals("N") && !mIconYn.equals("y") && !mIconYn.equals("n")) {
                    // Icon flag read error
                    listener.onError("ESP09", ErrorMessage.getMessage("ESP09"));

                    return;
                }
            }


            // The path is appended to the chosen host.
            String urlStr = hostUrl + "/fcm/gateway/initialize";

            // param
            JSONObject params = new JSONObject();
            // The org.json put call removes the key when the value is null. So a null returnUrl,
            // merchant, userNo, authKey or data leaves its key out, while the option fields are
            // non-null by this point.
            try {
                params.put("application", context.getPackageName());
                params.put("return", returnUrl);
                params.put("merchant", merchant);
                params.put("user", userNo);
                params.put("page", key);
                params.put("authKey", authKey);
                params.put("options", data);
                params.put("bgColor", mBackgroundColor);
                params.put("bgOpacity", mBackgroundOpacity);
                params.put("description", description);
                params.put("loadingYn", mLoadingYn);
                params.put("eiconYn", mIconYn);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The call returns once the dispatcher has started its thread or reported ESP03. Later
            // results reach the same listener.
            RequestDispatcher dispatcher = RequestDispatcher.getInstance();
            dispatcher.request(context, urlStr, params, listener, mLanguage);
        }
    }

    public void setBackgroundColor(String color) {
        mBackgroundColor = color;
    }

    public void setBackgroundOpacity(String opacity) {
        mBackgroundOpacity = opacity;
    }

    public void setDescription(String desc) {
        mDescription = desc;
    }

    public void setLoadingYn(String loadingYn) {
        mLoadingYn = loadingYn;
    }

    public void setIconYn(String iconYn) {mIconYn = iconYn;}

    public void setLanguage(int language) {
        // Accepts only these five codes. Any other value is replaced by English at once, unlike
        // the display options, which are checked later.
        if (language == LANGUAGE_CODE_TYPE.KOREAN || language == LANGUAGE_CODE_TYPE.ENGLISH || language == LANGUAGE_CODE_TYPE.CHINESE || language == LANGUAGE_CODE_TYPE.TAIWAN || language == LANGUAGE_CODE_TYPE.JAPANESE) {
            mLanguage = language;
        } else {
            mLanguage = LANGUAGE_CODE_TYPE.ENGLISH;
        }
    }
}
