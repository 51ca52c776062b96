/*
 * Declares the message source: an inbox entry by int id, chats paged by skip for tID, an inbox
 * entry found or inserted per attendee, and write-back of chat and inbox items.
 */
package com.v6.data.source.message;

import com.cyrozo.ixrodex.greendao.ChatItem;
import com.cyrozo.ixrodex.greendao.InboxItem;

import io.reactivex.Observable;

import java.util.List;

public interface MessageDataSource {
    Observable<InboxItem> getInboxItem(int id);

    Observable<List<ChatItem>> getChatList(int skip, String tID);

    void clearChatList();

    Observable<InboxItem> queryInboxItemOrInsert(String attendeeId);

    void updateChatItem(ChatItem item);

    void updateInboxItem(InboxItem item);
}
