/*
 * Wraps inbox items in a field named attendees, which starts empty.
 */
package com.v6.data.response;

import com.cyrozo.ixrodex.greendao.InboxItem;

import java.util.ArrayList;
import java.util.List;

public class InboxRes {
    public List<InboxItem> attendees = new ArrayList<>();
}
