/*
 * Starts a background request for a url and JSON params and routes its outcome back to an
 * OnDataListener through a Handler. request first checks connectivity and the url, then creates
 * one ResponseHandler per call and gives it to a new RequestThread. The handler turns the message
 * codes it receives into listener calls.
 */
package com.norletro.echossserviceprovider;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class RequestDispatcher {

    private static RequestDispatcher instance;
    private static ErrorMessage responseHandler;

    private RequestDispatcher(){
    }

    /**
     * The instance is created lazily on the first call.
     */
    static RequestDispatcher getInstance() {
        if(instance == null) {
            synchronized (RequestDispatcher.class) {
                instance = new RequestDispatcher();
            }
        }
        return instance;
    }

    static void request(Context context, String urlStr, JSONObject params, SytadexServiceProvider.OnDataListener listener, int language) {
        // The ErrorMessage instance is kept in a static field, so only the language of the first
        // call reaches getInstance from here.
        if(responseHandler == null) {
            responseHandler = ErrorMessage.getInstance(language);
        }
        // A null url or no connectivity reports ESP03 at once on the calling thread, and no thread
        // is started.
        boolean hasNetwork = NetworkUtil.isNetworkConnected(context);
        if(hasNetwork && urlStr != null) {
            // Handler() binds to the Looper of the calling thread. So request must run on a thread
            // that has a Looper, and listener callbacks run on that thread, not on the request
            // thread.
            ResponseHandler responseHandler = new ResponseHandler(listener);
            RequestThread connect = new RequestThread(urlStr, params, responseHandler, language);
            connect.start();
        } else {
            listener.onError("ESP03", ErrorMessage.getMessage("ESP03"));
        }
    }

    private static final class ResponseHandler extends Handler {

        ResponseHandler(SytadexServiceProvider.OnDataListener listener) {
            this.listener = listener;
        }

        private SytadexServiceProvider.OnDataListener listener;

        @Override
        public final void handleMessage(Message msg) {
            // Codes map as follows: -3 gives ESP04, -2 and -1 give ESP03, 0 is a server error read
            // from a JSONObject in obj, and 1 is success with the string of obj. Any other code is
            // ignored and the listener is not called.
            switch (msg.what) {
                case -3:
                    try {
                        // Each try also catches exceptions thrown by the listener itself, so they
                        // are printed and stop nowhere else.
                        if (listener != null) {
                            listener.onError("ESP04", ErrorMessage.getMessage("ESP04"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -2:
                    try {
                        if (listener != null) {
                            listener.onError("ESP03", ErrorMessage.getMessage("ESP03"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        if (listener != null) {
                            listener.onError("ESP03", ErrorMessage.getMessage("ESP03"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 0:
                    try {
                        if (listener != null) {
                            // obj must be a JSONObject with both keys. Otherwise the cast or
                            // getString throws, the exception is printed, and the listener hears
                            // nothing.
                            JSONObject jsonObject = (JSONObject) msg.obj;
                            listener.onError(jsonObject.getString("resCd"), jsonObject.getString("resMsg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        if (listener != null) {
                            listener.onSuccess(msg.obj.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

}
