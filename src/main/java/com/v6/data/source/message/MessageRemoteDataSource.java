/*
 * Reads inbox entries and chat messages and sends chat messages for one meeting and user through
 * CxApiServices. Each network method runs on the io scheduler and delivers on the Android main
 * thread, unwrapping Retrofit Result responses where the service returns them.
 */
package com.v6.data.source.message;

import com.v6.data.CxApiServices;
import com.cyrozo.ixrodex.greendao.ChatItem;
import com.cyrozo.ixrodex.greendao.InboxItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MessageRemoteDataSource implements MessageDataSource {
    public final String userId;
    private final CxApiServices apiServices;
    private final String token;
    private final String meetingId;

    public MessageRemoteDataSource(CxApiServices apiServices, String token, String meetingId, String userId) {
        this.apiServices = apiServices;
        this.token = token;
        this.meetingId = meetingId;
        this.userId = userId;
    }

    /**
     * Passes id where getInboxList passes its skip offset, asks for 50 rows and emits only the
     * first attendee; an empty list makes get(0) throw and fail the stream.
     */
    @Override
    public Observable<InboxItem> getInboxItem(int id) {
        return apiServices.getInBoxList(meetingId, id, 50)
                .map(res -> res.response().body())
                .map(inboxRes -> inboxRes.attendees.get(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches up to 2000 inbox rows from skip in a single request.
     */
    public Observable<List<InboxItem>> getInboxList(int skip) {
        return apiServices.getInBoxList(meetingId, skip, 2000)
                .map(res -> res.response().body())
                .map(inboxRes -> inboxRes.attendees)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public Observable<List<ChatItem>> getChatList(int skip, String tID) {
        // Fetches 50 messages from offset skip for the conversation with tID, reading the reply's
        // data field directly with no Result to unwrap.
        return apiServices.getChatList(meetingId, tID, skip, 50)
                .map(res -> res.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the fields as a string map rather than a JSON body. Emits true only when "result"
     * equals "succeeded"; a reply without "result" makes getAsString fail the stream instead of
     * emitting false.
     */
    public Observable<Boolean> sendMsg(String tID, String msg) {
        HashMap<String, String> args = new HashMap<>();
        args.put("userId", userId);
        args.put("attendeeId", tID);
        args.put("meetingId", meetingId);
        args.put("token", token);
        args.put("message", msg);
        return apiServices.sendMsg(args)
                .map(res -> res.response().body())
                .map(body -> body.get("result").getAsString())
                .map(result -> result.equals("succeeded"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void clearChatList() {

    }

    @Override
    public Observable<InboxItem> queryInboxItemOrInsert(String attendeeId) {

        return null;
    }

    @Override
    public void updateChatItem(ChatItem item) {

    }

    @Override
    public void updateInboxItem(InboxItem item) {

    }

}
