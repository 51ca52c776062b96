/*
 * Wraps a list of chat items in data, which starts empty.
 */
package com.v6.data.response;

import com.cyrozo.ixrodex.greendao.ChatItem;

import java.util.ArrayList;
import java.util.List;

public class ChatRes {
    public List<ChatItem> data = new ArrayList<>();
}
